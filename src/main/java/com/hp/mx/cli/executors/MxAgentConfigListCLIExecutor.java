package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.config.MxAgentConfig;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;

/**
 * This class executes a "mxconfig" command-line operation that displays 
 * the servers and agents known to this node's configuration.
 *
 */
public class MxAgentConfigListCLIExecutor extends MxAgentConfigCLIExecutor {

    private static final String TRACER_NAME = "MxAgentConfigListCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /** The output stream handle for generating the list. */
    protected PrintWriter myOutPrintWriter;
    
    /**
     * Execute method to invoke the op.
     * 
     * @param theMxServiceFacade the facade that represents the command-line's view of the MX components
     * @throws MxException if an error occurs
     
       <TABLE BORDER>
        <TR>
         <TD><B>Return code</B></TD>
         <TD><B>Exception</B></TD>
         <TD><B>Reason</B></TD>
        </TR>
        <TR>
         <TD>221</TD>
         <TD>MxCLIException</TD>
         <TD>The user attempted to execute a command that requires security privileges, and the user ID
         running the command does not have the required privileges.</TD>
        </TR>
       </TABLE>
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");
        super.execute(theMxServiceFacade);
        
        // The writer comes from the facade, so list output goes wherever the facade directs it.
        this.myOutPrintWriter = theMxServiceFacade.getOutPrintWriter();
        try {
            MxAgentConfig theMxAgentConfig = new MxAgentConfig();

            DEBUG.log("Get server data.");
            // Servers are printed before agents, each under its own heading.
            String[] serverEntries = theMxAgentConfig.listServers();
            myOutPrintWriter.println("Servers");
            myOutPrintWriter.println("-------");
            formatAndOutputList(serverEntries);

            DEBUG.log("Get agent data.");
            String[] agentEntries = theMxAgentConfig.listAgents();
            // A blank line separates the server and agent sections.
            myOutPrintWriter.println("");
            myOutPrintWriter.println("Agents");
            myOutPrintWriter.println("-------");
            formatAndOutputList(agentEntries);
            
        } catch (SecurityException se) {
            // A SecurityException from either listing maps to return code 221, matching the table
            // above.
            throw new MxCLIException("Must be administrative user to run this command.",
                se.getLocalizedMessage(), 221);
        }
        
        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * Convenience method used to print each node as a "node : hostname" line.
     *
     * @param theNodes the nodes to list
     * @throws MxException for documentation purposes
     */
    protected void formatAndOutputList(String[] theNodes) throws MxException {
        DEBUG.enter("formatAndOutputList(List)");
        
        // An empty array prints nothing after the heading; a null array throws
        // NullPointerException.
        int s = theNodes.length;
        DEBUG.log("Number of nodes to list = " + s);
        for (int i = 0; i < s; i++) {
            // Example: an entry "node1" prints as "node1 : " followed by the name MxGetHostName
            // returns for it.
            myOutPrintWriter.println(theNodes[i] + " : " + MxGetHostName.getHostname(theNodes[i]));
        }
        
        DEBUG.exit("formatAndOutputList(List)");
    }
    
}
