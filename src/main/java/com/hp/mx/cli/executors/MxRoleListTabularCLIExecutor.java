package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class presents it's collection in a tabular form.
 *
 */
public class MxRoleListTabularCLIExecutor extends MxRoleListCLIExecutor
    implements MxCLIMsgBundleKeys
{

    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                          "MxRoleListTabularCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // The defaults for these headings.
    final private static String NAME_HEADING = "NAME";
    final private static String ENABLED_HEADING = "ENABLED?";
    final private static String DESCRIPTION_HEADING = "DESCRIPTION";

    // The custom bundle for displaying the heading titles.
    final private static MxCLIMsgBundle myBundle = new MxCLIMsgBundle();

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /**
     * Format the outputs into a collection. Mode is either tabular or xml-like.
     * This method is overriden by derived classes.
     *
     * @param collection the collection to be printed.
     */
    protected void formatAndOutputList(Collection collection)
    {
        // Row 0 of each array is the heading, and row i+1 holds the i-th role, so every array has
        // one more slot than the collection.
        DEBUG.enter("formatAndOutputList(Collection)");

        // Get the heading values to display from the bundle.
        final String nameHeading = myBundle.getString(
                                            "MXROLE_NAME_HEADING", NAME_HEADING);
        final String enabledHeading = myBundle.getString(
                                            "MXROLE_ENABLED_HEADING",
                                                ENABLED_HEADING);
        final String descriptionHeading = myBundle.getString(
                                        "MXROLE_DESCRIPTION_HEADING",
                                                DESCRIPTION_HEADING);

        // Set initial max lengths to the lengths of the headers.
        int nameMaxLen = nameHeading.length();
        // Only the first two columns are padded. The description column is last, so its width is
        // never tracked.
        int enablementMaxLen = enabledHeading.length();

        // Put all of the values into three String []s for later printing.
        int length = collection.size();
        String names[] = new String[length + 1];
        String enablements[] = new String[length + 1];
        String descriptions[] = new String[length + 1];

        // Prime the heading settings.  Max lengths is already initalized.
        names[0] = nameHeading;
        enablements[0] = enabledHeading;
        descriptions[0] = descriptionHeading;

        // Iterate through the collection of RoleManager boxes.
        MxRole role;
        MxRoleName mxRoleName;
        int index = 0;

        // Iterate through Roles.
        for (Iterator iterator  = collection.iterator();
               iterator.hasNext();)
        {
            role = (MxRole)iterator.next();
            mxRoleName = role.getName();
            names[index + 1] = (mxRoleName.toString());
            nameMaxLen = Math.max(nameMaxLen,
                        mxRoleName.toString().length());

            // Prints "true" or "false". With the default heading "ENABLED?" (8 chars), the column
            // stays 8 wide.
            enablements[index + 1] = (new Boolean(role.getIsEnabled()).toString());
            enablementMaxLen = Math.max(enablementMaxLen,
                                        enablements[index + 1].length());

            // A null description is printed as the text "null" by StringBuffer.append.
            descriptions[index + 1] = (role.getDescription());
            index++;
        }

        // Create a char [] with ' ' to use for segmentation.
        int buffMaxLen = Math.max(nameMaxLen,
                                  enablementMaxLen);

        // Add an additional space to put in seperator spaces.
        final char [] seperators = new char [buffMaxLen + 1];
        for (int i = 0; i < seperators.length; i++)
        {
            seperators[i] = ' ';
        }

        // Loop through all values and print them out delimited by spaces.
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < names.length; i++)
        {
            buff.setLength(0);
            buff.append(names[i]);
            DEBUG.log("Listing tablular data for role: " +
                            names[i]);

            // Pads to the column width plus one space. Example: with "NAME" (4) and a role "admin"
            // (5), nameMaxLen is 5, so "NAME" gets 2 spaces and "admin" gets 1.
            buff.append(seperators,
                        0,
                        nameMaxLen - names[i].length() + 1);
            buff.append(enablements[i]);

            // Same rule for the second column. With "ENABLED?" (8), "true" gets 8-4+1 = 5 spaces
            // and "false" gets 4.
            buff.append(seperators,
                        0,
                        enablementMaxLen - enablements[i].length() + 1);
            buff.append(descriptions[i]);

            // Print to the PrintWriter.
            myOutPrintWriter.println(buff.toString());
        } // for

        DEBUG.exit("formatAndOutputList(Collection)");
    }
}
