/*
 * Turns mxinitconfig arguments into an add or remove executor for the server, agent or all
 * configuration. -a and -r select the executor and pass their value on. The bare flags K, F and S
 * each record "false" on the executor, first creating an add-all executor when no operation has
 * been given yet. Running the command with no arguments at all also yields add-all, and positional
 * words are always rejected.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.executors.MxInitConfigAddCLIExecutor;
import com.hp.mx.cli.executors.MxInitConfigRemoveCLIExecutor;
import com.hp.mx.config.MxRC;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
* MxInitConfigCLIParser is responsible for parsing the command line
* options and arguments to the mxinitconfig command.
* <P>
* Examples:<BR>
* mxinitconfig -a (MxRC.SERVER | MxRC.AGENT | MxRC.ALL)<BR>
* mxinitconfig -r (MxRC.SERVER | MxRC.AGENT | MxRC.ALL)<BR>
* <P>
* Operation Options<BR>
* -a add all relevant parameters necessary for Mx<BR>
* -r remove all relevant parameters necessary for Mx<BR>
*/
public class MxInitConfigCLIParser extends MxCLIParser
{
   public static final String COMMAND_NAME = "mxinitconfig";

   private static final String TRACER_NAME = "MxInitConfigCLIParser";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

   public static final char OPTION_KEY = 'K';
   public static final char OPTION_FAIL = 'F';
   public static final char OPTION_START = 'S';

   private static final String[] USAGE =
   {
      "Usage: ",
      "       mxinitconfig -a (" + MxRC.SERVER.toString() + " | " + MxRC.AGENT.toString() + " | " + MxRC.ALL.toString() + ")",
      "       mxinitconfig -r (" + MxRC.SERVER.toString() + " | " + MxRC.AGENT.toString() + " | " + MxRC.ALL.toString() + ")"
   };

   //-----------------------------------------------------
   // Override MxCLIParser
   //-----------------------------------------------------
   private static final String GETOPT_OPTSTRING = "-:a:r:"
                                                  + OPTION_KEY + OPTION_FAIL + OPTION_START;
   private static final String OPERATION_OPTIONS = String.valueOf('a') + " | "
         + String.valueOf('r');

   public MxInitConfigCLIParser()
   {
      super(COMMAND_NAME);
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
      // parse according to  myLastOption token
      switch(myLastOption)
      {

         // createOperationExecutor only builds the executor and reads no option argument, so the
         // server, agent or all value given with -r or -a is left to the following
         // parseOptionArgument call.
         case 'r':
         {
            parseOperationOption();
            parseOptionArgument();
            break;
         }
         case 'a':
         {
            parseOperationOption();
            parseOptionArgument();
            break;
         }

         case OPTION_KEY:
         {
            // A flag seen before any -a or -r implies an add of everything: "mxinitconfig -K" ends
            // with an add executor holding 'a' = all and 'K' = "false". If -a or -r came first,
            // the flag is set on that executor instead.
            if(null == myCLIExecutor)
            {
               createAddExecutor();
               myCLIExecutor.assignArgumentValue('a', MxRC.ALL.toString());
            }
            myCLIExecutor.assignArgumentValue(myLastOption, "false");
            break;
         }

         case OPTION_FAIL:
         {
            if(null == myCLIExecutor)
            {
               createAddExecutor();
               myCLIExecutor.assignArgumentValue('a', MxRC.ALL.toString());
            }
            myCLIExecutor.assignArgumentValue(myLastOption, "false");
            break;
         }

         case OPTION_START:
         {
            if(null == myCLIExecutor)
            {
               createAddExecutor();
               myCLIExecutor.assignArgumentValue('a', MxRC.ALL.toString());
            }
            myCLIExecutor.assignArgumentValue(myLastOption, "false");
            break;
         }


         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("parseOption()");
   }

   protected void processDefaultCommand()
   {
      // No options means add everything, the same as "mxinitconfig -a" with the all value.
      createAddExecutor();
      // This override declares no checked exception, so an MxException from assignArgumentValue is
      // caught and turned into a failed assertion.
      try
      {
         myCLIExecutor.assignArgumentValue('a', MxRC.ALL.toString());
      }
      catch(MxException e)
      {
         MxAssert.assertTrue(false);
      }
   }

   protected void createOperationExecutor()
   throws MxCLIException
   {
      DEBUG.enter("createOperationExecutor()");
      // create executor according to  myLastOption token
      switch(myLastOption)
      {
         case 'a':
         {
            createAddExecutor();
            break;
         }
         case 'r':
         {
            createRemoveExecutor();
            break;
         }
         default:
            MxAssert.assertTrue(false);
      }

      DEBUG.exit("createOperationExecutor()");
   }

   protected void parseNonOption()
   throws MxCLIException
   {
      // Any positional word, such as a stray "server" without -a, is rejected and named in the
      // exception.
      String optarg = myGetOpt.getOptarg();

      // Non options are not used for mxinitconfig
      throw new MxInvalidArgumentException(optarg);
   }

   private void createAddExecutor()
   {
      myCLIExecutor = new MxInitConfigAddCLIExecutor();
   }

   private void createRemoveExecutor()
   {
      myCLIExecutor = new MxInitConfigRemoveCLIExecutor();
   }

}
