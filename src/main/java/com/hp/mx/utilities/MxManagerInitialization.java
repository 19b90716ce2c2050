package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracerFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.Remote;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MxManagerInitialization 
{
    /**
     * Tracing starts only when MX_DEBUG_TRACE is "on" in any letter case. An undefined trace
     * property returns without tracing.
     */
    public static void initDebug(String name)
    {
        // Open up this master debug switch property file to get the file dir
        MxServerProperty mx_prop = new MxServerProperty();

        String value = null;
        File dir = null;
        try
        {
            value = mx_prop.getProperty("MX_DEBUG_TRACE");
            // Lowercasing lets "ON" and "On" match too.
            value = value.toLowerCase();

            dir = MxPathProperty.getExpandedPath("DEBUG");
        }
        catch (MxUndefinedPropertyException e)
        {
            // Returns only when the trace property itself is undefined.
            if (null == value)
            {
                return;
            }
        }

        if (value.equals("on"))
        {
            // initialize the debug for this instance
            try
            {
                // The time stamp gives each start its own file. It holds only digits and hyphens,
                // so it fits in a file name. Two starts in the same second reuse one name, and
                // FileOutputStream truncates it.
                SimpleDateFormat myFormat = new SimpleDateFormat( "MM-dd-yyyy-HH-mm-ss" );
                String currentDate = myFormat.format( new Date() );

                File debugFile = new File( dir, name + "-" + currentDate + ".dbg" );
                FileOutputStream fis = new FileOutputStream( debugFile );
                PrintWriter out = new PrintWriter( fis );
                out.println("#");
                out.println( "# " + debugFile.getAbsolutePath() + " created "  + currentDate );
                out.println("#");
                out.println("# Brought to you courtesy of the");
                out.println("# Service Control Manager");
                out.println("# Development Team");
                out.println( "#" + " " );
                // The header is flushed before the writer is shared with the tracer.
                out.flush();

                // initialize the debugging filter in a sane state 
                // We need to reset the Mask
                MxTraceBase.turnOn();
                MxTraceBase.setLevel(-1);

                // Add our debug sink and add formatting
                MxTracerFormat formater = MxTraceBase.addSharedDestination(-1,out);
                formater.setTime(true);
                formater.setIndentDepth(3);
            }
            catch (IOException ioex)
            {
                System.err.println("I/O Exception when initializing debug: " 
                                   + ioex.getMessage() );
            }
        }

    }

	public static String constructServerURL( String hostName,String platformRMIPort,String serviceName )
	{
		return new String( "rmi://" + hostName + ":" + platformRMIPort + "/" + serviceName );
	}
	

    /**
     * Start up slave watchdog thread
     * @param name Name of the object to watch.
     * @param remoteObject        Remote object watchdog should target
    */ 
    public static void startRMIWatcher( String name, Remote remoteObject )
    {
        // Start RMI watch dog thread.
       MxWatchDogThread watchDog = new MxWatchDogThread( name, remoteObject );
       // The thread starts at once. No reference to it is kept or returned.
       watchDog.start();
    }
    
}
