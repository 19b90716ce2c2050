/*
 * Serializes a tool object into the text tool definition format, writing through a BufferedWriter
 * that the caller supplies. write() first emits a header of "//" lines with the creation,
 * modification and generation times. It then picks one of three layouts by the tool's type string
 * ("MSA", "SSA" or "WEB"). Each layout opens with the tool ID line and a brace, adds the global
 * settings, its execute section, default targets and roles, and ends with the closing brace. The
 * small writer methods share only the output stream and append to it in call order, so the order
 * of calls in writeMSA, writeSSA and writeWeb is the order of sections in the file. Strings that
 * may hold quotes, backslashes or newlines go through formatString, while the others are written
 * as they are.
 */
package com.hp.mx.cli;

import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxFileCopyPair;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxWebLaunchTool;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.ListIterator;

/**
 * This class writes a MxTool object to a BufferedWriter.
 *
 */
public class MxToolWriter {
    /**
     * Keywords of the tool definition format; each output line is assembled from these tokens plus
     * quotes, indentation and LINE_SEP.
     */
    private static final String TOKEN_ALL =             "all";
    private static final String TOKEN_ALLOW =           "allow";
    private static final String TOKEN_ARGUMENTS =       "arguments";
    private static final String TOKEN_ATTRIBUTES =      "attributes";
    private static final String TOKEN_CATEGORY =        "category";
    private static final String TOKEN_CLIENT =          "client";
    private static final String TOKEN_CMS =             "CMS";
    private static final String TOKEN_COMMAND =         "command";
    private static final String TOKEN_COMMENT =         "comment";
    private static final String TOKEN_COPY =            "copy";
    private static final String TOKEN_CURRENT =         "current";
    private static final String TOKEN_DEFAULT =         "default";
    private static final String TOKEN_DESCRIPTION =     "description";
    /**
     * The type strings "MSA" and "SSA" double as the keywords that start the tool ID line, so
     * write and writeToolID compare getToolType() against these same constants.
     */
    private static final String TOKEN_DISTRIBUTED =     "MSA";
    private static final String TOKEN_EXECUTE =         "execute";
    private static final String TOKEN_FILTER =          "filter";
    private static final String TOKEN_LAUNCH =          "launch";
    private static final String TOKEN_LOCAL =           "SSA";
    private static final String TOKEN_LOG =             "log";
    private static final String TOKEN_MAIN =            "main";
    private static final String TOKEN_MAX =             "max";
    private static final String TOKEN_METACHARS =       "metachars";
    private static final String TOKEN_NODE =            "node";
    private static final String TOKEN_NOLAUNCH =        "nolaunch";
    private static final String TOKEN_NOLOG =           "nolog";
    private static final String TOKEN_NOTARGETS =       "notargets";
    private static final String TOKEN_NOVISIBLE =       "novisible";
    private static final String TOKEN_OPTIONAL =        "optional";
    private static final String TOKEN_OWNER =           "owner";
    private static final String TOKEN_RESTART =         "restart";
    private static final String TOKEN_REVISION =        "revision";
    private static final String TOKEN_ROLES =           "roles";
    private static final String TOKEN_SHELL =           "shell";
    private static final String TOKEN_SMALL =           "small";
    private static final String TOKEN_STATUS =          "status";
    private static final String TOKEN_TARGETS =         "targets";
    private static final String TOKEN_TOOL =            "tool";
    private static final String TOKEN_TYPE =            "type";
    private static final String TOKEN_UNKNOWN =         "unknown";
    /**
     * Used both as the keyword that opens a web tool's ID line and inside each URL line of its
     * execute section.
     */
    private static final String TOKEN_URL =             "URL";
    private static final String TOKEN_USER =            "user";
    private static final String TOKEN_XWINDOW =         "xwindow";

    /**
     * The braces open and close blocks, the colon splits pairs such as prefix and prompt or source
     * and destination, the comma separates list items, and "//" starts each header line.
     */
    private static final String TOKEN_LCURLY =          "{";
    private static final String TOKEN_RCURLY =          "}";
    private static final String TOKEN_COLON =           ":";
    private static final String TOKEN_COMMA =           ",";
    private static final String TOKEN_COMMENT_DELIM =   "//";
    private static final String TOKEN_QUOTE =           "\"";
    private static final String TOKEN_EQUAL =           "=";

    private static final int INDENT = 4;

    /**
     * One level of indentation; writeIndent repeats it depth times, and formatString uses it to
     * indent a comment string continued on a new line.
     */
    private static final String INDENT_SPACES = new String("    ");

    // use the line separator appropriate for the platform (windows: \r\n, Unix: \n)
    private static final String LINE_SEP =    System.getProperty("line.separator");

    // tracer name
    public  static final String TRACER_NAME =         new String("MxToolWriter");

    // tracer
    private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // BufferedWriter to which tools are written.
    private BufferedWriter myOutput = null;

    /**
     * Constructor.
     */
    public MxToolWriter(BufferedWriter outputWriter) {
        DEBUG.enter("MxToolWriter");
        // The reference is kept, not copied; every write method appends to this same writer, and
        // close() closes it.
        myOutput = outputWriter;
        DEBUG.exit("MxToolWriter");
    }

    /**
     * Writes an MxTool to a BufferedWriter.
     */
    public void write(MxTool o) throws IOException {
        DEBUG.enter("write");

        // The header is written before the type is checked, so a tool with an unknown type still
        // leaves the header in the output when the exception below is thrown.
        writeToolFileComment(o);

        if (o.getToolType().equals(TOKEN_DISTRIBUTED)) {
            // The cast relies on the type string agreeing with the runtime class; a tool that
            // reports "MSA" but is not an MxMSACommandTool fails here with ClassCastException.
            writeMSA((MxMSACommandTool)o);
        } else if (o.getToolType().equals(TOKEN_LOCAL)) {
            writeSSA((MxSSACommandTool)o);
        } else if (o.getToolType().equals("WEB")) {
            writeWeb((MxWebLaunchTool)o);
        } else {
            // Any type other than the three exact, case-sensitive strings ends here; the exception
            // is traced and then propagated to the caller.
            RuntimeException e = new RuntimeException("Invalid tool type in tool writer: " +
                                                      o.getToolType());

            DEBUG.exception(e);

            throw e;
        }
        DEBUG.exit("write");
    }

    /**
     * Closes the associated BufferedWriter.
     */
    public void close() throws IOException {
        DEBUG.enter("close");
        myOutput.close();
        DEBUG.exit("close");
    }

    /**
     * Writes a tool in the MSA tool definition
     * format to the BufferedWriter.
     * @param o A distributed tool to write.
     */
    private void writeMSA(MxMSACommandTool o) throws IOException {
        DEBUG.enter("writeMSA");

        // Sections go out in this order: ID line and opening brace, globals, command type, execute
        // section with its node line, default targets, roles; unlike SSA there is no copy block.
        writeToolID(o);
        writeToolGlobals(o);
        writeCommandType(o);
        writeDistributedExecuteSection(o);
        writeDefaultTargets(o);
        writeRoleList(o);

        // Closes the brace that writeToolID opened on the line after the tool name.
        myOutput.write(TOKEN_RCURLY + LINE_SEP);

        DEBUG.exit("writeMSA");
    }

    /**
     * Writes a tool in the SSA tool definition
     * format to the BufferedWriter.
     * @param o A local tool to write.
     */
    private void writeSSA(MxSSACommandTool o) throws IOException {
        DEBUG.enter("writeSSA");

        // Same layout as MSA except that a copy block comes between the command type and the
        // execute section, and the execute section has no node line and is left out when the
        // command line is null.
        writeToolID(o);
        writeToolGlobals(o);
        writeCommandType(o);
        writeCopySection(o);
        writeLocalExecuteSection(o);
        writeDefaultTargets(o);
        writeRoleList(o);

        myOutput.write(TOKEN_RCURLY + LINE_SEP);

        DEBUG.exit("writeSSA");
    }

    /**
     * Writes a tool in the Web tool definition
     * format to the BufferedWriter.
     * @param o A web tool to write.
     */
    private void writeWeb(MxWebLaunchTool o) throws IOException {
        DEBUG.enter("writeWeb");

        // Web tools have no command type; their execute section lists URLs instead of a command,
        // arguments and a log option.
        writeToolID(o);
        writeToolGlobals(o);
        writeWebExecuteSection(o);
        writeDefaultTargets(o);
        writeRoleList(o);

        myOutput.write(TOKEN_RCURLY + LINE_SEP);

        DEBUG.exit("writeWeb");
    }

    private void writeToolID(MxTool o) throws IOException {
        DEBUG.enter("writeToolID");

        // For example, an SSA tool named abc gives the line SSA tool "abc" followed by a line
        // holding only the opening brace; a type matching no branch cannot reach here, since
        // write() throws first.
        if (o.getToolType().equals(TOKEN_DISTRIBUTED)) {
            myOutput.write(TOKEN_DISTRIBUTED);
        } else if (o.getToolType().equals(TOKEN_LOCAL)) {
            myOutput.write(TOKEN_LOCAL);
        } else if (o.getToolType().equals("WEB")) {
            myOutput.write(TOKEN_URL);
        }

        myOutput.write(" " + TOKEN_TOOL + " ");
        myOutput.write(TOKEN_QUOTE);

        MxToolName toolName = o.getName();

        // The name goes between quotes through toString alone, without formatString, so quotes or
        // backslashes inside it are not escaped.
        myOutput.write(toolName.toString());
        myOutput.write(TOKEN_QUOTE + " " + LINE_SEP + TOKEN_LCURLY + LINE_SEP);

        DEBUG.exit("writeToolID");
    }

    private void writeToolGlobals(MxTool o) throws IOException {
        DEBUG.enter("writeToolGlobals");

        // Category is always written. The other globals appear only when set.
        writeToolDescription(o);
        writeToolComment(o);
        writeToolCategory(o);
        writeToolRevision(o);
        writeToolOwner(o);
        writeToolMaxTargets(o);
        writeToolExecuteAs(o);
        writeToolClientAttrs(o);

        DEBUG.exit("writeToolGlobals");
    }

    private void writeToolDescription(MxTool o) throws IOException {
        DEBUG.enter("writeToolDescription");

        String description = o.getDescription();

        // Null and empty descriptions are both left out; formatString escapes quotes and
        // backslashes but keeps newlines, so a multi-line description spans several lines inside
        // one quoted string.
        if (description != null && description.length() != 0) {
            writeIndent(1);
            myOutput.write(TOKEN_DESCRIPTION + " ");
            myOutput.write(TOKEN_QUOTE);
            myOutput.write(formatString(description));
            myOutput.write(TOKEN_QUOTE + LINE_SEP);
        }

        DEBUG.exit("writeToolDescription");
    }

    private void writeToolComment(MxTool o) throws IOException {
        DEBUG.enter("writeToolComment");

        String comment = o.getComment();

        if (comment != null && comment.length() != 0) {
            writeIndent(1);
            myOutput.write(TOKEN_COMMENT + " ");
            myOutput.write(TOKEN_QUOTE);
            // With line breaks allowed, each newline ends the quoted text and opens a new quote on
            // the next line, indented. For example, a\nb is written as "a", then, on the next line,
            // "b"; the parser joins comma-separated strings with newlines.
            myOutput.write(formatString(comment, true)); // true = allow line breaks
            myOutput.write(TOKEN_QUOTE + LINE_SEP);
        }

        DEBUG.exit("writeToolComment");
    }

    private void writeToolCategory(MxTool o) throws IOException {
        DEBUG.enter("writeToolCategory");

        // Written on every tool, unlike the other globals; the tool group goes between the quotes
        // as it is, without formatString.
        writeIndent(1);
        myOutput.write(TOKEN_CATEGORY + " ");
        myOutput.write(TOKEN_QUOTE);
        myOutput.write(o.getToolGroup());
        myOutput.write(TOKEN_QUOTE + LINE_SEP);

        DEBUG.exit("writeToolCategory");
    }

    /**
     * Writes the command Type section
     * @param o command tool
     */
    private void writeCommandType(MxCommandTool o) throws IOException {
        DEBUG.enter("writeCommandType");

        writeIndent(1);
        myOutput.write(TOKEN_TYPE + " ");
        // The command type is written in lower case whatever its stored case. The type
        // "x-window" is spelled "xwindow" in a tool definition.
        String commandType = o.getCommandType().toLowerCase();
        // The match is made after lowering case, so it succeeds only if XWINDOW_COMMAND_TYPE is
        // itself lower case; any other type is written in its lowered form.
        if (MxCommandTool.XWINDOW_COMMAND_TYPE.equals(commandType)) {
            commandType = TOKEN_XWINDOW;
        }
        myOutput.write(commandType);
        myOutput.write(LINE_SEP);

        DEBUG.exit("writeCommandType");
    }

    private void writeToolMaxTargets(MxTool o) throws IOException {
        DEBUG.enter("writeToolMaxTargets");

        int maxTargets = o.getMaxTargets();

        // Zero leaves the line out; any other value, negative included, gives a line such as "
        // max targets 5".
        if (0 != maxTargets) {
            writeIndent(1);
            myOutput.write(TOKEN_MAX + " " + TOKEN_TARGETS + " " + maxTargets);
            myOutput.write(LINE_SEP);
        }

        DEBUG.exit("writeToolMaxTargets");
    }

    private void writeToolRevision(MxTool o) throws IOException {
        DEBUG.enter("writeToolRevision");

        String revision = o.getRevision();

        // Written quoted but without formatString, and only when the revision is non-null and
        // non-empty.
        if (revision != null && revision.length() != 0) {
            writeIndent(1);
            myOutput.write(TOKEN_REVISION + " ");
            myOutput.write(TOKEN_QUOTE);
            myOutput.write(revision);
            myOutput.write(TOKEN_QUOTE + LINE_SEP);
        }

        DEBUG.exit("writeToolRevision");
    }

    private void writeToolOwner(MxTool o) throws IOException {
        DEBUG.enter("writeToolOwner");

        MxObjectID id = o.getOwnedByID();

        if (id != null) {
            // The owner's object name must be an MxUserName or the cast throws ClassCastException;
            // the line holds the owner keyword and the name's string form, unquoted.
            MxUserName userName = (MxUserName) id.getObjectName();

            if (userName != null) {
                writeIndent(1);
                myOutput.write(TOKEN_OWNER + " " + userName);
                myOutput.write(LINE_SEP);
            }
        }

        DEBUG.exit("writeToolOwner");
    }

    private void writeLocalExecuteSection(MxSSACommandTool o) throws IOException {
        DEBUG.enter("writeLocalExecuteSection");

        String command = o.getCommandLine();

        // A null command line drops the whole execute block, braces included; an empty string
        // still produces the block with an empty quoted command.
        if (command != null) {
            writeIndent(1);
            myOutput.write(TOKEN_EXECUTE + " " + TOKEN_LCURLY + LINE_SEP);
            writeCommandSpec(o, command);
            writeToolOpts(o);
            // Adds a blank line after the options, before the block's closing brace at depth 1.
            myOutput.write(LINE_SEP);
            writeIndent(1);
            myOutput.write(TOKEN_RCURLY + LINE_SEP);
        }

        DEBUG.exit("writeLocalExecuteSection");
    }

    private void writeDistributedExecuteSection(MxMSACommandTool o) throws IOException {
        DEBUG.enter("writeDistributedExecuteSection");

        String command = o.getCommandLine();

        // Unlike the SSA version there is no null check around the block below; a null command is
        // reported only through this assertion.
        MxAssert.assertTrue(command != null);

        {

            writeIndent(1);
            myOutput.write(TOKEN_EXECUTE + " " + TOKEN_LCURLY + LINE_SEP);
            writeCommandSpec(o, command);
            // The node line sits between the command with its arguments and the log option.
            writeExecuteNode(o);
            writeToolOpts(o);
            myOutput.write(LINE_SEP);
            writeIndent(1);
            myOutput.write(TOKEN_RCURLY + LINE_SEP);
        }

        DEBUG.exit("writeDistributedExecuteSection");
    }

    private void writeWebExecuteSection(MxWebLaunchTool o) throws IOException {
        DEBUG.enter("writeWebExecuteSection");

        writeIndent(1);
        myOutput.write(TOKEN_EXECUTE + " " + TOKEN_LCURLY + LINE_SEP);
        // Each of the four URLs is written when it is set; the parser takes no empty URL.
        writeURL(TOKEN_MAIN, o.getMainURL());
        writeURL(TOKEN_SMALL, o.getSmallURL());
        writeURL(TOKEN_CURRENT, o.getCurrentURL());
        writeURL(TOKEN_STATUS, o.getStatusURL());

        // Tools that accept targets write nothing here; only those that refuse them get the
        // notargets keyword at depth 2.
        if (!o.getAcceptsTargets()) {
            writeIndent(2);
            myOutput.write(TOKEN_NOTARGETS + LINE_SEP);
        }

        writeIndent(1);
        myOutput.write(TOKEN_RCURLY + LINE_SEP);

        DEBUG.exit("writeWebExecuteSection");
    }

    private void writeURL(String what, String url) throws IOException {
        DEBUG.enter("writeURL");

        // The what argument names the URL kind, so a main URL gives a line of the form main URL
        // "..." at depth 2; the URL text is escaped by formatString.
        if (url != null && url.length() != 0) {
            writeIndent(2);
            myOutput.write(what + " " + TOKEN_URL + " ");
            myOutput.write(TOKEN_QUOTE);
            myOutput.write(formatString(url));
            myOutput.write(TOKEN_QUOTE + LINE_SEP);
        }

        DEBUG.exit("writeURL");
    }

    private void writeExecuteNode(MxMSACommandTool o) throws IOException {
        DEBUG.enter("writeExecuteNode");

        writeIndent(2);
        myOutput.write(TOKEN_NODE + " ");

        String node = o.getMsaManagerNode();

        // The manager node follows the node keyword unquoted and without formatString.
        myOutput.write(node);
        myOutput.write(LINE_SEP);

        DEBUG.exit("writeExecuteNode");
    }

    private void writeCommandSpec(MxCommandTool o, String command) throws IOException {
        DEBUG.enter("writeCommandSpec");

        writeIndent(2);
        myOutput.write(TOKEN_COMMAND + " ");
        myOutput.write(TOKEN_QUOTE);
        // The command is escaped and quoted; its arguments block, if there are parameters, follows
        // at the same depth before the caller adds the options.
        myOutput.write(formatString(command));
        myOutput.write(TOKEN_QUOTE + LINE_SEP);

        writeCommandArguments(o);

        DEBUG.exit("writeCommandSpec");
    }

    private void writeToolOpts(MxCommandTool o) throws IOException {
        DEBUG.enter("writeToolOpts");

        // The log option is the only tool option written; every execute block of a command tool
        // gets it.
        writeLogOption(o);
        DEBUG.exit("writeToolOpts");
    }

    private void writeCommandArguments(MxTool o) throws IOException {
        DEBUG.enter("writeCommandArguments");

        MxParameter params[] = o.getParameters();
        int limit = params.length;

        // An empty parameter array writes no arguments block at all, not even empty braces.
        if (0 != limit) {
            writeIndent(2);
            myOutput.write(TOKEN_ARGUMENTS + " " + TOKEN_LCURLY);

            for (int i = 0; i < limit; i++) {
                // The separator comes before each entry rather than after, so each comma stays on
                // its entry's line and the separator after the loop puts the closing brace on a
                // line of its own.
                myOutput.write(LINE_SEP);
                writeIndent(3);

                MxParameter p = params[i];
                String proto = p.getPrefix();
                String prompt = p.getPrompt();
                boolean required = p.getRequired();

                // Example: a required parameter with prefix -f and prompt File, then an optional
                // one with no prefix and prompt Name, gives "-f" : "File", on one line and, on the
                // next, a line starting with a space then : "Name" optional.
                if (proto != null) {
                    myOutput.write(TOKEN_QUOTE);
                    myOutput.write(formatString(proto));
                    myOutput.write(TOKEN_QUOTE);
                }

                if (prompt != null) {
                    myOutput.write(" " + TOKEN_COLON + " " + TOKEN_QUOTE);
                    myOutput.write(formatString(prompt));
                    myOutput.write(TOKEN_QUOTE);
                }

                // Only optional parameters are marked; a required one carries no keyword.
                if (false == required) {
                    myOutput.write(" " + TOKEN_OPTIONAL);
                }

                // Every entry but the last gets a trailing comma.
                if (i < limit - 1) {
                    myOutput.write(TOKEN_COMMA);
                }
            }

            myOutput.write(LINE_SEP);
            writeIndent(2);
            myOutput.write(TOKEN_RCURLY + LINE_SEP);
        }

        DEBUG.exit("writeCommandArguments");
    }

    private void writeCopySection(MxSSACommandTool o) throws IOException {
        DEBUG.enter("writeCopySection");

        MxFileCopyPair files[] = o.getFiles();
        int limit = files.length;

        // No files to copy means no copy block is written.
        if (0 != limit) {
            writeIndent(1);
            myOutput.write(TOKEN_COPY + " " + TOKEN_LCURLY);

            for (int i = 0; i < limit; i++) {
                myOutput.write(LINE_SEP);
                writeIndent(2);

                MxFileCopyPair p = files[i];
                String from = p.getSourcePath();
                String to = p.getDestinationPath();

                // Paths are written bare, neither quoted nor escaped; for example /tmp/a to /opt/b
                // gives "/tmp/a : /opt/b" at depth 2.
                myOutput.write(from + " " + TOKEN_COLON + " " + to);

                if (i < limit - 1) {
                    myOutput.write(TOKEN_COMMA);
                }
            }

            myOutput.write(LINE_SEP);
            writeIndent(1);
            myOutput.write(TOKEN_RCURLY + LINE_SEP);
        }

        DEBUG.exit("writeCopySection");
    }

    private void writeLogOption(MxCommandTool o) throws IOException {
        DEBUG.enter("writeLogOption");

        boolean logOutput = o.getSaveOutputToLog();

        writeIndent(2);

        // Exactly one of log or nolog is written, so this line always closes the options of a
        // command tool's execute block.
        if (true == logOutput) {
            myOutput.write(TOKEN_LOG);
        } else {
            myOutput.write(TOKEN_NOLOG);
        }

        myOutput.write(LINE_SEP);

        DEBUG.exit("writeLogOption");
    }

    private void writeToolExecuteAs(MxTool o) throws IOException {
        DEBUG.enter("writeToolExecuteAs");

        // The user line is left out when the name is null or empty.
        String userName = o.getExecutedBy();

        if (userName != null && userName.length() != 0) {
            writeIndent(1);
            // The name follows the user keyword unquoted and unescaped.
            myOutput.write(TOKEN_USER + " " + userName);
            myOutput.write(LINE_SEP);
        }

        DEBUG.exit("writeToolExecuteAs");
    }

    private void writeDefaultTargets(MxTool o) throws IOException {
        DEBUG.enter("writeDefaultTargets");

        String defaultTarget = o.getDefaultTarget();

        // Null and empty values are skipped; otherwise the fixed words default targets are
        // followed by the stored value as it is, unquoted, at depth 1.
        if (defaultTarget != null && defaultTarget.length() > 0) {
            writeIndent(1);
            myOutput.write("default targets ");
            myOutput.write(defaultTarget  + LINE_SEP);
        }

        DEBUG.exit("writeDefaultTargets");
    }

    private void writeRoleList(MxTool o) throws IOException {
        DEBUG.enter("writeRoleList");

        MxObjectID[] roleArray = o.getRoles();

        // A non-empty role array gives a roles block with one quoted name per line at depth 2,
        // commas after all but the last; an empty array writes nothing.
        if (roleArray.length > 0) {
            writeIndent(1);
            myOutput.write(TOKEN_ROLES + " " + TOKEN_LCURLY + LINE_SEP);
            for (int i = 0; i < roleArray.length; i++) {
                String roleName  = roleArray[i].getObjectName().toString();
                // A null name goes to the assertion instead of being written, but the comma and
                // line separator that follow are still written for that entry.
                if (null == roleName) {
                    MxAssert.assertTrue(false);
                } else {
                    writeIndent(2);
                    myOutput.write(TOKEN_QUOTE + roleName + TOKEN_QUOTE);
                }
                if (i < roleArray.length - 1) {
                    myOutput.write(TOKEN_COMMA);
                }
                myOutput.write(LINE_SEP);
            }
            writeIndent(1);
            myOutput.write(TOKEN_RCURLY + LINE_SEP);
        }

        DEBUG.exit("writeRoleList");
    }

    private void writeToolClientAttrs(MxTool o) throws IOException {
        DEBUG.enter("writeToolClientAttrs");

        MxNameValuePair clientAttributes[] = o.getClientAttributes();

        // Both a null and an empty array skip the block.
        if (null != clientAttributes && clientAttributes.length > 0) {
            writeIndent(1);
            myOutput.write(TOKEN_CLIENT + " " + TOKEN_ATTRIBUTES + " " + TOKEN_LCURLY);
            myOutput.write(LINE_SEP);
            // A ListIterator is used so that hasNext() after each pair decides whether a comma
            // follows it.
            ListIterator li = Arrays.asList(clientAttributes).listIterator();
            while (li.hasNext()) {
                MxNameValuePair nvp = (MxNameValuePair)li.next();
                writeIndent(2);
                // Name and value are quoted but not escaped; a pair k and v gives "k" = "v" at
                // depth 2.
                myOutput.write(TOKEN_QUOTE + nvp.getName() + TOKEN_QUOTE);
                myOutput.write(" " + TOKEN_EQUAL + " ");
                myOutput.write(TOKEN_QUOTE + nvp.getValue() + TOKEN_QUOTE);
                if (li.hasNext()) {
                    myOutput.write(TOKEN_COMMA);
                }
                myOutput.write(LINE_SEP);
            }
            writeIndent(1);
            myOutput.write(TOKEN_RCURLY + LINE_SEP);
        }

        DEBUG.exit("writeToolClientAttrs");
    }

    /**
     * Writes indents to give the outputed tool the correct
     * indent structure.
     * @param depth how many indents to write out
     */

    private void writeIndent(int depth) throws IOException {
        DEBUG.enter("writeIndent");

        // For example, depth 3 writes twelve spaces and depth 0 writes nothing.
        for (int i = 0; i < depth; i++) {
            myOutput.write(INDENT_SPACES);
        }

        DEBUG.exit("writeIndent");
    }

    /**
     * Write the comment at the top of tool files
     * that gives some basic information that users
     * might have if they encountered a tool in the file system.
     */
    private void writeToolFileComment(MxTool o) throws IOException {
        DEBUG.enter("writeToolFileComment");

        // Dates use the FULL date style and the LONG time style of the default locale, so the
        // header text depends on where the writer runs.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,
                                                             DateFormat.LONG);
        // The stored created and modified times are read as milliseconds since the epoch by the
        // Date constructor.
        Date createdDate = new Date(o.getCreatedTime());
        Date modifiedDate = new Date(o.getModifiedTime());
        // The generated time is the moment of writing, so writing the same tool twice gives
        // headers that differ on this line.
        Date generatedDate = new Date();
        String created = dateFormat.format(createdDate);
        String lastModified = dateFormat.format(modifiedDate);
        String fileGenerated = dateFormat.format(generatedDate);

        myOutput.write(TOKEN_COMMENT_DELIM + LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + " This tool definition was automatically " + LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + " generated by the ServiceControl Manager");
        myOutput.write(LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + " Tool originally created on: " + created + LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + " Tool last modified on:      " + lastModified + LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + " File Generated:             " + fileGenerated + LINE_SEP);
        myOutput.write(TOKEN_COMMENT_DELIM + LINE_SEP);

        DEBUG.exit("writeToolFileComment");
    }

    /**
     * Preprocesses strings before they are written to the BufferedWriter.
     * In particular, this method adds escape characters before embedded
     * quotes and backslashes and, when line breaks are allowed, closes and
     * reopens the quoted string around each embedded newline.
     * @param str string to process
     * @param allowLineBreaks whether embedded newlines split the quoted string
     * @return new processed string
     */
    private String formatString(String str, boolean allowLineBreaks) {
        DEBUG.enter("formatString");
        // The input must not be null; both overloads pass their argument here unchanged.
        MxAssert.assertTrue(str != null);

        StringBuffer formatted = new StringBuffer();

        int i = 0;

        for (i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            switch (c) {
                // With line breaks allowed the split uses a literal "\n" rather than LINE_SEP;
                // without them the newline is copied as it is and stays inside the quoted string.
                case '\n':

                    // embedded newline
                    if (allowLineBreaks) {
                        formatted.append(TOKEN_QUOTE + TOKEN_COMMA + "\n" + INDENT_SPACES + TOKEN_QUOTE);
                    } else {
                        formatted.append("\n");
                    }

                    break;

                case '"':
                // There is no break here, so after the backslash the default case appends the
                // character itself: say "hi" becomes say \"hi\" and C:\x becomes C:\\x.
                case '\\':

                    // embedded escape and quote characters
                    formatted.append('\\');

                default:
                    // Every other character, carriage returns and tabs included, is copied
                    // unchanged.
                    formatted.append(str.charAt(i));
                    break;
            }
        }

        String retStr = new String(formatted);

        // The escaped result is traced before it is returned to the caller, which adds the
        // surrounding quotes.
        DEBUG.log("Formatted string: " + retStr);
        DEBUG.exit("formatString");

        return retStr;
    }

    private String formatString(String str) {
        // Escapes quotes and backslashes but keeps embedded newlines inside a single quoted
        // string.
        return formatString(str, false);
    }
}
