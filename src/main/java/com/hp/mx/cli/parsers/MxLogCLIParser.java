/*
 * Turns mxlog arguments into either an enqueue executor (-l) or a print executor (-p), with the
 * remaining lettered options supplying log fields such as action, event, user or message. Running
 * mxlog with no operation option is an error, and any positional word is rejected, so every value
 * must be attached to an option.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxLogEnqueueCLIExecutor;
import com.hp.mx.cli.executors.MxLogPrintCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxLogCLIParser extends MxCLIParser
{
   public static final String COMMAND_NAME = "mxlog";

   private static final String TRACER_NAME = "MxLogCLIParser";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

   private static final String[] USAGE =
   {
      "Usage: mxlog -p [ -a log_action ] [ -e log_event ] [ -o log_type ] [ -n log_typename ] [ -r log_result ] [ -u log_user ] [ -v log_verbosity ] [ -m log_message ]",
      "       mxlog -l [ -a log_action ] [ -e log_event ] [ -o log_type ] [ -n log_typename ] [ -r log_result ] [ -u log_user ] [ -v log_verbosity ] [ -m log_message ]"
   };

   //-----------------------------------------------------
   // Override MxCLIParser
   //-----------------------------------------------------
   private static final String GETOPT_OPTSTRING = "-:pla:e:o:n:r:v:u:m:";

   private static final String OPERATION_OPTIONS = "p | l";

   public MxLogCLIParser()
   {
      super(COMMAND_NAME);
      DEBUG.enter("MxLogCLIParser()");
      DEBUG.exit("MxLogCLIParser()");
   }

   /**
    * Used by MxCLIFactory to determine the command associated with this parser.
    */
   static String getCommand()
   {
      return COMMAND_NAME;
   }

   protected String getOptionString()
   {
      return GETOPT_OPTSTRING;
   }

   public String[] getUsage()
   {
      return USAGE;
   }
   
   public String getOperationOptions()
   {
      return OPERATION_OPTIONS;
   }

   protected void parseOption()
      throws MxException
   {
      DEBUG.enter("parseOption()");
      // The eight value options go to the executor that -l or -p created, the two operation
      // letters lead to executor selection, and any other letter fails the assertion.
      switch(myLastOption)
      {
         case 'a':
         case 'e':
         case 'o':
         case 'n':
         case 'r':
         case 'u':
         case 'v':
         case 'm':
            parseOptionArgument();
            break;

         case 'l':
         case 'p':
            parseOperationOption();
            break;

         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("parseOption()");
   }

   protected void processDefaultCommand()
      throws MxException
   {
      // Unlike mxexec and mxnode, this command has no default executor: the parse ends with
      // MxMissingOptionException.
      DEBUG.enter("processDefaultCommand");
      DEBUG.log("Missing option.");

      MxMissingOptionException e = new MxMissingOptionException();

      DEBUG.exception(e);
      DEBUG.exit("processDefaultCommand");

      throw e;
   }

   protected void createOperationExecutor()
      throws MxException
   {
      DEBUG.enter("createOperationExecutor()");
      // myLastOption still holds l or p when this runs, so exactly one executor is built.
      switch(myLastOption)
      {
         case 'l':
            myCLIExecutor = new MxLogEnqueueCLIExecutor();
            break;

         case 'p':
            myCLIExecutor = new MxLogPrintCLIExecutor();
            break;

         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("createOperationExecutor()");
   }

   protected void parseNonOption()
      throws MxException
   {
      DEBUG.enter("parseNonOption()");

      // Every positional word is an error; for example "mxlog -p hello" fails on hello, because a
      // message must come through -m.
      String optionArgument = myGetOpt.getOptarg();
      DEBUG.log("Invalid non-option found: \"" + optionArgument + "\"");
      MxUnexpectedArgumentException e = new MxUnexpectedArgumentException(optionArgument);

      DEBUG.exception(e);
      DEBUG.exit("parseNonOption()");

      throw e;
   }
}
