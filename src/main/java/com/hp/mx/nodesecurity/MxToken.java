/*
 * Maps the seven command-line option flags to the integer codes 101 to 107 and back, so callers
 * can switch on a code instead of comparing strings.
 */
package com.hp.mx.nodesecurity;

public class MxToken {

  public static final int a = 101;

  public static final int r = 102;

  public static final int p = 103;

  public static final int c = 104;

  public static final int l = 105;

  public static final int n = 106;

  public static final int f = 107;

  
  public MxToken() {

  }

  /**
   * Turns a code into its flag text, for example 103 becomes "-p"; any code outside 101 to 107
   * gives "ERROR".
   */
  public String tokenString(int aTokenValue) {
    String tokStr;

    switch (aTokenValue) {
      case a:
        tokStr = "-a";
        break;

      case r:
        tokStr = "-r";
        break;

      case p:
        tokStr = "-p";
        break;

      case c:
        tokStr = "-c";
        break;

      case l:
        tokStr = "-l";
        break;

      case n:
        tokStr = "-n";
        break;

      case f:
        tokStr = "-f";
        break;
      default:
        tokStr = "ERROR";
    }

    return tokStr;
  }

  /**
   * Matching is case-insensitive, so "-P" also gives 103; unknown text gives -1, and a null
   * argument throws NullPointerException from toLowerCase.
   */
  public int tokenValue(String aTokenString) {

    if (aTokenString.toLowerCase().equals("-a")) {
      return a;
    } else if (aTokenString.toLowerCase().equals("-r")) {
      return r;
    } else if (aTokenString.toLowerCase().equals("-p")) {
      return p;
    } else if (aTokenString.toLowerCase().equals("-c")) {
      return c;
    } else if (aTokenString.toLowerCase().equals("-l")) {
      return l;
    } else if (aTokenString.toLowerCase().equals("-n")) {
      return n;
    } else if (aTokenString.toLowerCase().equals("-f")) {
      return f;
    } else {
      return -1;
    }
  }
}
