/*
 * Turns mxexec command-line words into one executor: a tool run (-t), a cancel (-c) or one of
 * three task listings (-l n, t or d), with a plain listing when no operation is given. parseOption
 * splits each option letter held in myLastOption into operation letters, which lead to executor
 * selection, and letters that carry a value or flag. createOperationExecutor then uses the same
 * letter to build the executor. Values and stray words are assigned to whatever executor
 * myCLIExecutor holds at that moment, so they depend on an operation option having created it
 * first.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxExecCancelCLIExecutor;
import com.hp.mx.cli.executors.MxExecListCLIExecutor;
import com.hp.mx.cli.executors.MxExecListDetailCLIExecutor;
import com.hp.mx.cli.executors.MxExecListTabularCLIExecutor;
import com.hp.mx.cli.executors.MxExecToolCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxExecCLIParser is responsible for parsing the command line options and arguments to the
 * mxexec command.
 *
 * Examples:
 *     mxexec -t toolname [-A argvalue ...]... [-h | -O filespec | -o directory] [-n nodename ...]...
 *     mxexec -l n | t
 *     mxexec -c [-k] -i taskid
 *     mxexec -l d -h -i taskid
 */
public class MxExecCLIParser extends MxCLIParser
{
   public static final String COMMAND_NAME = "mxexec";

   private static final String TRACER_NAME = "MxExecCLIParser";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

   /**
    * There are four usage forms, one per operation; the listing form without -l matches
    * processDefaultCommand, which lists with the plain executor.
    */
   private static final String[] USAGE =
   {
      "Usage: mxexec -t toolname [-A argvalue ... ] ... [-h | -O filespec | -o directory ] [-n nodename ...] ...",
      "       mxexec -c [-k] -i taskid",
      "       mxexec [-l n|t] [-i taskid ...]",
      "       mxexec -l d [-h] -i taskid ...",
   };

   //-----------------------------------------------------
   // Override MxCLIParser
   //-----------------------------------------------------
   // Leading '-' returns non-options in order; ':' reports a missing value as missing
   private static final String GETOPT_OPTSTRING = "-:l:chki:t:n:A:O:o:";
   private static final String OPERATION_OPTIONS = "t | c | l";

   public MxExecCLIParser()
   {
      super(COMMAND_NAME);
      DEBUG.enter("MxExecCLIParser()");
      DEBUG.exit("MxExecCLIParser()");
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
      // The letters c, l and t choose the operation; every other accepted letter carries a value
      // or flag for the executor already chosen, and a letter outside both groups fails the
      // assertion.
      switch(myLastOption)
      {
         case 'c':
         case 'l':
         case 't':
            parseOperationOption();
            break;

         case OPTION_HEADER:
         case OPTION_KILL:
         case 'A':
         case 'i':
         case 'n':
         case 'O':
         case 'o':
            parseOptionArgument();
            break;

         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("parseOption()");
   }

   protected void processDefaultCommand()
   {
      DEBUG.enter("processDefaultCommand()");
      // With no operation option the command falls back to the plain task listing, the same
      // executor that -l n picks.
      myCLIExecutor = new MxExecListCLIExecutor();
      DEBUG.exit("processDefaultCommand()");
   }

   protected void createOperationExecutor()
      throws MxException
   {
      DEBUG.enter("createOperationExecutor()");
      // myLastOption still holds the operation letter here, so it alone selects which executor is
      // built.
      switch(myLastOption)
      {
         case 'c':
            createExecCancelExecutor();
            break;

         case 'l':
            createExecListExecutor();
            break;

         case 't':
            createExecToolExecutor();
            break;

         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("createOperationExecutor()");
   }

   /**
    * Stray words are accepted only right after -n or -A, or after -i for a listing, which gives the
    * "-n nodename ...", "-A argvalue ..." and "-i taskid ..." forms in USAGE. Any other stray word
    * is rejected and named in the exception.
    */
   protected void parseNonOption()
      throws MxException
   {
      DEBUG.enter("parseNonOption()");

      String optionArgument = myGetOpt.getOptarg();
      DEBUG.log("Non-option found " + optionArgument);

      if('n' == myLastOption)
      {
         myCLIExecutor.assignArgumentValue(myLastOption, optionArgument);
      }
      else if('A' == myLastOption)
      {
         myCLIExecutor.assignArgumentValue(myLastOption, optionArgument);
      }
      else if('i' == myLastOption && !(myCLIExecutor instanceof MxExecCancelCLIExecutor))
      {
         myCLIExecutor.assignArgumentValue(myLastOption, optionArgument);
      }
      else
      {
         MxUnexpectedArgumentException e = new MxUnexpectedArgumentException(optionArgument);

         DEBUG.exception(e);
         DEBUG.exit("parseNonOption()");

         throw e;
      }

      DEBUG.exit("parseNonOption()");
   }

   private void createExecToolExecutor()
      throws MxException
   {
      DEBUG.enter("createExecToolExecutor()");

      myCLIExecutor = new MxExecToolCLIExecutor();
      // The tool name is the value of -t itself, stored under 't' on the new executor, so "-t
      // mytool" records mytool before any -A or -n values arrive.
      String toolName = myGetOpt.getOptarg();
      myCLIExecutor.assignArgumentValue('t', toolName);

      DEBUG.exit("createExecToolExecutor()");
   }

   private void createExecCancelExecutor()
   {
      DEBUG.enter("createExecCancelExecutor()");
      myCLIExecutor = new MxExecCancelCLIExecutor();
      DEBUG.exit("createExecCancelExecutor()");
   }

   private void createExecListExecutor()
      throws MxInvalidArgumentException
   {
      DEBUG.enter("createExecListExecutor()");

      String type = myGetOpt.getOptarg();

      // The -l value picks the listing style: "n" for plain, "t" for tabular, "d" for detail.
      // Matching is exact and case-sensitive, so "-l T" lands in the error branch.
      if(type.equals("n"))
      {
         myCLIExecutor = new MxExecListCLIExecutor();
      }
      else if(type.equals("t"))
      {
         myCLIExecutor = new MxExecListTabularCLIExecutor();
      }
      else if(type.equals("d"))
      {
         myCLIExecutor = new MxExecListDetailCLIExecutor();
      }
      else
      {
         DEBUG.log("Unrecognized -" + 'l' + " option argument: \"" + type + "\"");
         // The exception carries the rejected value, for example "x" from "-l x", and
         // myCLIExecutor is left unchanged.
         MxInvalidArgumentException e = new MxInvalidArgumentException(type);

         DEBUG.exception(e);
         DEBUG.exit("createExecListExecutor()");

         throw e;
      }

      DEBUG.exit("createExecListExecutor()");
   }
}
