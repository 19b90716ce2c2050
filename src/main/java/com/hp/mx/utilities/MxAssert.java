/*
 * Static checks that, when enabled, print the caller's stack trace and end the process with status
 * 1. With ASSERT false, every check does nothing.
 */
package com.hp.mx.utilities;

public class MxAssert
{
  private static void fail()
  {
    new Throwable().printStackTrace();
    System.exit(1);
  }

  // Assertions are compiled out while this is false.
  private static final boolean ASSERT = false;

  public static void assertTrue(boolean bool)
  {
    // With ASSERT false, the && stops before the argument is tested.
    if (ASSERT && !(bool))
      fail();
  }

  public static void assertTrue(int value)
  {
    if (ASSERT && (value != 0))
      fail();
  }

  public static void assertTrue(long value)
  {
    if (ASSERT && (value != 0L))
      fail();
  }

  public static void assertTrue(double value)
  {
    if (ASSERT && (value != 0.0))
      fail();
  }

  public static void assertTrue(Object object)
  {
    if (ASSERT && (object == null))
      fail();
  }
}
