package com.cymelia.epc.way2go.common;

import b0.j_2;

/**
 * Adds no members; all behaviour is inherited unchanged from j_2.
 */
public class GenericFileProvider extends j_2 {}
