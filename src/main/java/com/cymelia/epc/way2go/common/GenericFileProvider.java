package com.cymelia.epc.way2go.common;

import androidx.core.content.FileProvider;

/**
 * Adds no members; all behaviour is inherited unchanged from FileProvider.
 */
public class GenericFileProvider extends FileProvider {}
