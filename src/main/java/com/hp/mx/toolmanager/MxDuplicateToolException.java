package com.hp.mx.toolmanager;

import com.hp.mx.object.MxDuplicateObjectException;

/**
   Represents an exception that occurs when the tool to be created already exists
 * in this system.

   @see MxDuplicateObjectException
*/
public class MxDuplicateToolException extends MxDuplicateObjectException
{

  /** Creates a new exception for a tool with the given name
      and default message. */
  public MxDuplicateToolException (final String name)
  {
    // getDefaultMessage is static so it can build the text inside the super call. Name "Ping"
    // gives: The tool "Ping" already exists in this system.
    super (getDefaultMessage (name), "TOOL_OBJECT_TYPE", name);
  }

  /** Returns string of default constructed messages. */
  public static String getDefaultMessage (final String name)
  {
    StringBuffer message = new StringBuffer();

    message.append ("The tool \"");
    message.append (name);
    message.append ("\" already exists in this system.");

    return message.toString();
  }
}
