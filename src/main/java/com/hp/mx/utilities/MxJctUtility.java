package com.hp.mx.utilities;

/**
 * A Utility to assist in unit test development.
 *
 */

public class MxJctUtility
{
  /**
   * Signal the start of an unit test case.
   * @param name <code>String</code>
   */
  public static void START_TEST_CASE(String name)
  {
    // Tab depth shows nesting: one tab for test cases, two for single tests and messages, so
    // nested output lines up.
    System.out.println("\t" + name + " test case starting");
  }

  /**
   * Signal the end of an unit test case.
   * @param name <code>String</code>
   */
  public static void END_TEST_CASE(String name)
  {
    System.out.println("\t" + name + " test case done");
  }

  /**
   * Signal the start of an unit test.
   * @param name <code>String</code>
   */
  public static void START_TEST(String name)
  {
    // Everything goes to standard output and interleaves with whatever the test itself prints
    // there.
    System.out.println("\t\t" + name + " test -- STARTING");
  }

  /**
   * Signal the end of an unit test when the test passes.
   * @param name <code>String</code>
   */
  public static void END_TEST_PASS(String name)
  {
    System.out.println("\t\t" + name + " test -- PASSED");
  }

  /**
   * Signal the end of an unit test when the test fails.
   * @param name <code>String</code>
   */
  public static void END_TEST_FAIL(String name)
  {
    System.out.println("\t\t" + name + " test -- FAILED");
  }

  /**
   * Print a message indented and new lined.
   * @param message <code>String</code>
   */
  public static void MESSAGE(String message)
  {
    System.out.println("\t\t" + message);
  }

}
