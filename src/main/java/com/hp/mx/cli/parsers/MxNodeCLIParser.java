/*
 * Turns mxnode arguments into a single node executor whose settings come from flag letters, -l and
 * -f values, and positional node names. Unlike the other parsers, every option letter shares one
 * executor type, which is created lazily by whichever of parseOption or parseNonOption runs first.
 * With no arguments at all it defaults to the plain node list (-l n). Every path here that sets
 * myCLIExecutor builds an MxNodeCLIExecutor, which the casts in parseOption and parseNonOption
 * rely on.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.executors.MxNodeCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxNodeCLIParser is responsible for parsing the command line options and arguments to the
 * mxnode command.
 * <P>
 * Examples:<BR>
 * mxnode<BR>
 * mxnode nodename<BR>
 * mxnode -lt<BR>
 * mxnode -m 203.0.113.84<BR>
 */
public class MxNodeCLIParser extends MxCLIParser
{
   public static final String COMMAND_NAME = "mxnode";

   private static final String TRACER_NAME = "MxNodeCLIParser";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

   private static final String[] USAGE =
      {
      "Usage:    mxnode [options][nodes]",
      "options = [-"
         + 'a' + "]"
         + "[-" + 'm' + "]"
         + "[-" + 'i' + "]"
         + "[-" + 'r' + "]"
         + "[-" + 'l' + "n"
         + "|" + 'l' + "d"
         + "|" + 'l' + "t"
         + "|" + 'l' + "f"
         + "]" + "[-" + 'f' + " filename]",
      "nodes   = [nodename|hostname|ipaddress]...",
      "-r cannot be combined with -a, -m, -i, -ln, -ld, -lt or -lf.",
      "Nodes cannot be specified on the command line with both -a and -m."
      };

   //-----------------------------------------------------
   // Override MxCLIParser
   //-----------------------------------------------------
   private static final String GETOPT_OPTSTRING = "-:amirl:f:z";

   private static final String OPERATION_OPTIONS = "a | m | i | r | l | z";

   public MxNodeCLIParser()
   {
      super(COMMAND_NAME);
      DEBUG.enter("MxNodeCLIParser2()");
      DEBUG.exit("MxNodeCLIParser2()");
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
      DEBUG.log("parseOption()");

      // Options may appear in any order and none is required first, so the executor is built on
      // demand before the first letter is applied.
      if(null == myCLIExecutor)
      {
         createOperationExecutor();
      }
      MxNodeCLIExecutor cliExecutor = (MxNodeCLIExecutor) myCLIExecutor;
      switch(myLastOption)
      {
         case 'a':
         case 'm':
         case 'i':
         case 'r':
         case 'z':
            // Flags go through the boolean overload, recording true under the letter.
            cliExecutor.assignArgumentValue(myLastOption, true);
            break;
         case 'l':
         case 'f':
            parseOptionArgument();
            break;
         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("parseOption()");
   }

   protected void processDefaultCommand()
      throws MxException
   {
      DEBUG.enter("processDefaultCommand()");
      myCLIExecutor = new MxNodeCLIExecutor();
      // Plain "mxnode" behaves like "mxnode -ln".
      myCLIExecutor.assignArgumentValue('l', "n");
      DEBUG.exit("processDefaultCommand()");
   }

   protected void createOperationExecutor()
      throws MxCLIException
   {
      DEBUG.enter("createOperationExecutor()");

      myCLIExecutor = new MxNodeCLIExecutor();

      DEBUG.exit("createOperationExecutor()");
   }

   protected void parseNonOption()
      throws MxException
   {
      DEBUG.enter("parseNonOption()");

      String optarg = myGetOpt.getOptarg();
      if(null == myCLIExecutor)
      {
         myCLIExecutor = new MxNodeCLIExecutor();
      }
      MxNodeCLIExecutor cliExecutor = (MxNodeCLIExecutor) myCLIExecutor;
      // Each positional word is added as a node name through the single-argument overload, so
      // "mxnode host1 host2" gives the executor two names.
      cliExecutor.assignArgumentValue(optarg);

      DEBUG.exit("parseNonOption()");
   }
}
