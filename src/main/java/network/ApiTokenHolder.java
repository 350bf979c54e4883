/*
 * Keeps one mutable static token, which SessionHeaderInterceptor sends with every request.
 */
package network;

public final class ApiTokenHolder
{
  public static String token = "";
}
