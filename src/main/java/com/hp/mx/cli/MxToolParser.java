/*
 * Parses a text definition of tools into MxTool objects, using a recursive-descent parser built on
 * ANTLR's LLkParser with one token of lookahead. newToolParser wraps an input stream in an
 * MxToolLexer and keeps that lexer so errors can name a line. parse calls the top rule file, which
 * loops over MSA, SSA and URL tool definitions. Each definition rule creates a tool in the shared
 * field myTool, and the nested rules fill in its name, group, targets, roles, command, parameters
 * and URLs. Rules catch their own recognition errors, report them through reportError, which
 * counts them in myNumErrors, and skip ahead to resume; parse then throws
 * MxInvalidToolSyntaxException if any error was counted, so a Vector is returned only when none
 * was.
 */
package com.hp.mx.cli;

import antlr.LLkParser;
import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.collections.impl.BitSet;

import com.hp.mx.cli.exceptions.MxInvalidToolSyntaxException;
import com.hp.mx.group.MxInvalidGroupNameException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.rolemanager.MxInvalidRoleNameException;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxDuplicateFilePairException;
import com.hp.mx.toolmanager.MxInvalidFileCopyPairException;
import com.hp.mx.toolmanager.MxInvalidParameterException;
import com.hp.mx.toolmanager.MxInvalidToolNameException;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxWebLaunchTool;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Implements MxToolParserTokenTypes for the named token constants used below (LCURLY, RCURLY,
 * COMMA, FILEPATH); the other token types appear as bare numbers that index into _tokenNames.
 */
public class MxToolParser extends LLkParser       implements MxToolParserTokenTypes
 {

	public static final String TRACER_NAME = "MxToolParser";
	/**
	 * Shared by every parser instance; public entry points log enter and exit through it, and each
	 * rule logs what it parsed.
	 */
	private static MxTracer DEBUG = new MxTracer(TRACER_NAME);
	/**
	 * Tool under construction. msaTool, ssaTool and webTool replace it, and every nested rule
	 * writes into it, so those nested rules depend on a tool rule having run first; file collects
	 * it after each definition.
	 */
	private MxTool myTool;
	/**
	 * Syntax errors counted across the whole parse; both reportError overloads increment it, and
	 * parse fails when it is nonzero.
	 */
	private int myNumErrors = 0;
	/**
	 * Kept only to print the lexer's current line in error messages; newToolParser is the one
	 * place that assigns it, and both reportError overloads read it without a null check.
	 */
	private MxToolLexer myLexer;
	/**
	 * 1-based index for the next MxParameter; promptStmt advances it after each parameter is added
	 * and file resets it to 1 after each tool, so numbering restarts per tool.
	 */
	private int parmIndex = 1;


		/** Creates the parser assigned to the given input stream
		  *
		  * @param stream the stream which the parser will digest.
		  * @returns the newly constructed parser.
		  */
	public static MxToolParser newToolParser (InputStream stream)
	throws IOException {
		DEBUG.enter ("newToolParser");

		MxAssert.assertTrue (null != stream);

		MxToolLexer aLexer = new MxToolLexer (stream);

		MxToolParser result = new MxToolParser (aLexer);

		// The same lexer is both the parser's token source and, after this call, the source of
		// line numbers; without this step reportError would have no lexer to ask.
		result.assignLexer (aLexer);

		DEBUG.exit ("newToolParser");
		return (result);
	}

		/** Assign the given lexer to this parser. This allows
		  * the parser to have access to the lexer for debugging
		  * purposes - the line number on which an error occurs is
		  * needed in a syntax error message.
		  */
	private void assignLexer (MxToolLexer curLexer) {
		DEBUG.enter ("assignLexer");

		myLexer = curLexer;

		DEBUG.exit ("assignLexer");
	}

		/** Call this method to initiate parsing and get the tools
		  * which the syntax tree describes.
		  *
		  * An greater-than-zero number of syntax errors will
		  * throw a MxInvalidToolSyntaxException exception.
		  *
		  * @returns tools as parsed from the input stream used to
		  * construct this parser.
		  * @throws IOException could not read the stream fed to this parser
		  *         within the lexer
		  * @throws MxInvalidToolSyntaxException had syntax errors.
		  */
	public Vector parse ()
	throws IOException, MxInvalidToolSyntaxException {
		DEBUG.enter ("parse");

		Vector result = null;

			// First parse the tool definitions ...

		try {
			// file returns the tools it collected even after recovering from errors, so success is
			// decided by myNumErrors below rather than by this result.
			result = file ();
		} catch (RecognitionException parserException) {
			// A recognition error that escaped every rule's own handler is not counted; it is
			// turned straight into the syntax exception.
			DEBUG.exception (parserException);
			DEBUG.exit ("parse");
			throw (new MxInvalidToolSyntaxException ());
		} catch (IOException ioException) {
			DEBUG.exception (ioException);
			DEBUG.exit ("parse");
			throw (ioException);
		} catch (TokenStreamIOException tokenStreamIOException) {
			// The lexer could not read the stream: hand on the I/O error it wraps.
			DEBUG.exception (tokenStreamIOException);
			DEBUG.exit ("parse");
			throw (tokenStreamIOException.io);
		} catch (TokenStreamException tokenStreamException) {
			// The lexer met text that starts no token: a syntax error at the lexer's line.
			reportError (tokenStreamException.getMessage ());
			DEBUG.exception (tokenStreamException);
			DEBUG.exit ("parse");
			throw (new MxInvalidToolSyntaxException ());
		}

			// If there are any syntax errors then fail the parse
			// and throw the fatal exception ...

		if (0 != myNumErrors) {
			MxInvalidToolSyntaxException aFatalException = new
				MxInvalidToolSyntaxException ();
			DEBUG.exception (aFatalException);
			DEBUG.exit ("parse");
			throw (aFatalException);
		}

		DEBUG.exit ("parse");

		return (result);
	}

		/** Report a syntax error with the given exception
		  * information
		  *
		  * @param syntaxException the parser exception with the
		  * error reason.
		  */
	public void reportError (RecognitionException syntaxException) {
		DEBUG.enter ("reportError(RecognitionException)");

		// getFilename is null unless a file name was set on the parser, in which case the message
		// names only the line.
		if (null == getFilename ()) {
			System.err.println ("Syntax Error at line "
					+ myLexer.getLine () + ": "
					+ syntaxException.getMessage ());
		} else {
			System.err.println ("Syntax Error in "
					+ getFilename () + " at line "
					+ myLexer.getLine () + ": "
					+ syntaxException.getMessage ());
		}

		// Counting instead of throwing lets parsing go on and report later errors as well; parse
		// throws once, at the end.
		myNumErrors++;

		DEBUG.exit ("reportError(RecognitionException)");
	}

		/** Report a syntax error with the given message.
		  *
		  * @param message the reason for the syntax error
		  */
	public void reportError (String message) {
		// Used for problems that are not RecognitionExceptions: lexer failures in parse, bad
		// tokens in stringID, mismatches in string, an out-of-range max, and empty commands or
		// URLs.
		DEBUG.enter ("reportError(String)");

		if (null == getFilename ()) {
			System.err.println ("Syntax Error at line "
					+ myLexer.getLine () + ": "
					+ message);
		} else {
			System.err.println ("Syntax Error in "
					+ getFilename () + " at line "
					+ myLexer.getLine () + ": "
					+ message);
		}

		myNumErrors++;

		DEBUG.exit ("reportError(String)");
	}
/**
 * k is the lookahead depth; the public constructors pass 1, and every decision below looks only at
 * LA(1).
 */
protected MxToolParser(TokenBuffer tokenBuf, int k) {
super(tokenBuf,k);
// Installing _tokenNames lets ANTLR's error messages print token names instead of type numbers.
tokenNames = _tokenNames;
}

public MxToolParser(TokenBuffer tokenBuf) {
this(tokenBuf,1);
}

protected MxToolParser(TokenStream lexer, int k) {
super(lexer,k);
tokenNames = _tokenNames;
}

public MxToolParser(TokenStream lexer) {
this(lexer,1);
}

/**
 * Shares input state with another parser; it sets tokenNames itself because it does not delegate
 * to the other constructors.
 */
public MxToolParser(ParserSharedInputState state) {
super(state,1);
tokenNames = _tokenNames;
}

	/**
	 * Top rule: zero or more tool definitions, then end of input. Tokens 22, 35 and 42 ("MSA",
	 * "SSA" and "URL" in _tokenNames) start a definition, and any other token ends the loop so
	 * that match can require EOF. The three branches are identical because toolDefinition picks
	 * the tool kind itself.
	 */
	public final Vector  file() throws RecognitionException, TokenStreamException, IOException {
		Vector result;
		
		
		Vector files = new Vector ();
		
		try {      // for error handling
			{
			_loop3:
			do {
				switch ( LA(1)) {
				case 22:
				{
					toolDefinition();
					// Adds the tool that the definition left in myTool and restarts parameter
					// numbering, so the next tool's first prompt gets index 1 again.
					if (null != myTool) {
					files.addElement (myTool);
					parmIndex = 1;
					DEBUG.log ("Completed "
					 + myTool.getName ().toString ());
					}
					break;
				}
				case 35:
				{
					toolDefinition();
					if (null != myTool) {
					files.addElement (myTool);
					parmIndex = 1;
					DEBUG.log ("Completed "
					 + myTool.getName ().toString ());
					}
					break;
				}
				case 42:
				{
					toolDefinition();
					if (null != myTool) {
					files.addElement (myTool);
					parmIndex = 1;
					DEBUG.log ("Completed "
					 + myTool.getName ().toString ());
					}
					break;
				}
				default:
				{
					break _loop3;
				}
				}
			} while (true);
			}
			// A stray token at top level, such as a word where a tool keyword is expected, fails
			// here; the handler below reports it and still returns the tools collected so far.
			match(Token.EOF_TYPE);
			
				DEBUG.log ("Done!");
			
				result = files;
			
		}
		catch (RecognitionException ex) {
			// Recovery follows the same pattern in every rule: report and count the error, drop
			// the offending token, then skip tokens until one in this rule's resume set, here
			// _tokenSet_0.
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_0);
			result = files;
		}
		return result;
	}
	
	public final void toolDefinition() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// The default branch is reached only when this rule is called on some other token,
			// since file calls it just for 22, 35 and 42.
			switch ( LA(1)) {
			case 22:
			{
				msaTool();
				DEBUG.log ("Completed a msa tool!");
				break;
			}
			case 35:
			{
				ssaTool();
				DEBUG.log ("Completed a ssa tool!");
				break;
			}
			case 42:
			{
				webTool();
				DEBUG.log ("Completed a web-launch tool!");
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// Resumes on _tokenSet_1, the set shared with the three tool rules.
			consumeUntil(_tokenSet_1);
		}
	}
	
	public final void ssaTool() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  id = null;
		
		try {      // for error handling
			// Syntax: SSA tool <name> { parts }, tokens 35 and 39.
			match(35);
			match(39);
			// On a bad token, stringID reports it and returns that token rather than throwing, so
			// a tool is still created with that text as its name and the counted error makes parse
			// fail.
			id = stringID();
			
			// Set the name of the tool before reading any of the
			// definition.
			String toolName =
			id.getText ().trim ();
			
			    DEBUG.log ("Starting ssa tool \""
			    + toolName + "\"");
			try {
			    myTool = null;
			    myTool = new MxSSACommandTool ();
			    // setName can reject the trimmed name; that rejection is re-raised as
			    // MxInvalidToolNameParserException carrying the name token, so the report points
			    // at it.
			    myTool.setName (toolName);
			} catch (MxInvalidToolNameException anException) {
			    MxInvalidToolNameParserException aThrowable =
				new MxInvalidToolNameParserException (id);
			    DEBUG.exception (aThrowable);
			    throw (aThrowable);
			}
			
			// The braces are matched here, so the guts rule only loops over parts and stops at the
			// first token that cannot start one, which must then be RCURLY.
			match(LCURLY);
			ssaToolGuts();
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_1);
		}
	}
	
	public final void msaTool() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  id = null;
		
		try {      // for error handling
			// Syntax: MSA tool <name> { parts }, tokens 22 and 39; the flow is the same as in
			// ssaTool, except the tool is an MxMSACommandTool.
			match(22);
			match(39);
			id = stringID();
			
			// Set the name of the tool before reading any of the
			// definition.
			String toolName =
			id.getText ().trim ();
			
			    DEBUG.log ("Starting msa tool \""
			    + toolName + "\"");
			try {
			    myTool = null;
			    myTool = new MxMSACommandTool ();
			    myTool.setName (toolName);
			} catch (MxInvalidToolNameException anException) {
			    MxInvalidToolNameParserException aThrowable =
				new MxInvalidToolNameParserException (id);
			    DEBUG.exception (aThrowable);
			    throw (aThrowable);
			}
			
			match(LCURLY);
			msaToolGuts();
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_1);
		}
	}
	
	public final void webTool() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  id = null;
		
		try {      // for error handling
			// A web-launch tool starts with the URL keyword (42), then tool (39); webToolGuts then
			// accepts only web parts.
			match(42);
			match(39);
			id = stringID();
			
			// Set the name of the tool before reading any of the
			// definition.
			String toolName =
			id.getText ().trim ();
			
			    DEBUG.log ("Starting web tool \""
			    + toolName + "\"");
			try {
			    myTool = null;
			    myTool = new MxWebLaunchTool ();
			    myTool.setName (toolName);
			} catch (MxInvalidToolNameException anException) {
			    MxInvalidToolNameParserException aThrowable =
				new MxInvalidToolNameParserException (id);
			    DEBUG.exception (aThrowable);
			    throw (aThrowable);
			}
			
			match(LCURLY);
			webToolGuts();
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_1);
		}
	}
	
/** Read a quoted string or an identifier.
	  *
	  * @returns token corresponding to the string parsed; on a
	  *          syntax error, the offending token.
	  */
	public final Token  stringID() throws RecognitionException, TokenStreamException, IOException {
		Token id;
		
		Token result = null;
		Token  id_result = null;
		Token  quoted_string_result = null;
		
		try {      // for error handling
			// Token 61 is a quoted string (SUBSTRING) and 66 an identifier; callers read the text
			// of either through getText.
			switch ( LA(1)) {
			case 61:
			{
				quoted_string_result = LT(1);
				match(61);
				id_result = quoted_string_result;
				result = id_result;
				break;
			}
			case 66:
			{
				id = LT(1);
				match(66);
				result = id;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (NoViableAltException anException) {
			
								// If we've been called we've already evaluated
								// one token and determined its not an ID or quoted
								// string. Report the problem on that token ...
			
				Token theToken = anException.token;
				// Returning the offending token instead of null keeps callers, which call getText
				// on the result, from failing; the counted error still makes parse fail.
				result = theToken;
				int lineNum = theToken.getLine ();
				String tokText = theToken.getText ();
			
				reportError ("Expected an identifier or a quoted string. Got \""
						 + tokText + "\" instead.");
			
			// Consuming the bad token lets the caller continue with the one after it.
			consume();
		}
		return result;
	}
	
	public final void ssaToolGuts() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			{
			_loop8:
			do {
				// Loops while LA(1) is in _tokenSet_2, the tokens that can start an SSA part.
				// Parts may come in any order and may repeat; a repeated setting calls the same
				// setter on myTool again.
				if ((_tokenSet_2.member(LA(1)))) {
					ssaToolPart();
				}
				else {
					break _loop8;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_3);
		}
	}
	
	public final void ssaToolPart() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// SSA parts are the shared globals, an execute block (16), a copy block (12), default
			// targets (14), roles (32) and type (40) followed by a command type. Unlike
			// msaToolPart this accepts copy, and unlike webToolPart it accepts type.
			switch ( LA(1)) {
			case 7:
			case 8:
			case 11:
			case 15:
			case 21:
			case 27:
			case 29:
			case 31:
			case 43:
			case 44:
			{
				toolGlobals();
				break;
			}
			case 16:
			{
				ssaExecStmt();
				break;
			}
			case 12:
			{
				copyStmt();
				break;
			}
			case 14:
			{
				defTargets();
				break;
			}
			case 32:
			{
				roleList();
				break;
			}
			case 40:
			{
				match(40);
				commandToolType();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void toolGlobals() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  category_token = null;
		
		try {      // for error handling
			// Settings common to all three tool kinds, chosen by the first token: category, run-as
			// user, description, client attributes, comment, visibility, max targets, owner and
			// revision.
			switch ( LA(1)) {
			case 7:
			{
				match(7);
				category_token = stringID();
				
				String category = category_token.getText ().trim ();
				
				try {
				    DEBUG.log ("Category: " + category);						
				
				    // The group name must be non-empty and start with a Unicode identifier start,
				    // so "Storage" passes while "" or "2nd" is rejected before setToolGroup is
				    // called. This check and setToolGroup's own rejection both end in the same
				    // exception on the category token.
				    if (0 == category.length () || !(Character.isUnicodeIdentifierStart (category.charAt (0)))) {
					MxInvalidGroupNameParserException aThrowable =
					 new MxInvalidGroupNameParserException (category_token);
			
					DEBUG.exception (aThrowable);
				
					throw (aThrowable);
				    }
				
				
				    myTool.setToolGroup (category);
				} catch (MxInvalidGroupNameException anException) {
				    MxInvalidGroupNameParserException aThrowable =
					new MxInvalidGroupNameParserException (category_token);
			
				    DEBUG.exception (aThrowable);
				
				    throw (aThrowable);
				}
				
				break;
			}
			case 43:
			{
				executeUser();
				break;
			}
			case 15:
			{
				match(15);
				// string joins adjacent quoted pieces before the trim, so spaces inside the joined
				// text are kept and only the outer ends are trimmed.
				String descript = string ().trim ();
				
					    DEBUG.log ("Tool description: " + descript);
				
					    myTool.setDescription (descript);
				
				break;
			}
			case 8:
			{
				clientAttribs();
				break;
			}
			case 11:
			{
				match(11);
				Token  id2 = LT(1);
				match(61);
				
				String comment = id2.getText ().trim ();
				
				    DEBUG.log ("Comment: " + comment);
				
				
				// Further comment pieces follow after commas and are joined with newlines, each
				// trimmed; comment "a", "b" stores a and b on two lines. Each piece is one quoted
				// token, not a joined string.
				while (true) {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					Token  anID = LT(1);
					match(61);
					
					String nextComment = anID.getText ().trim ();
					
					    DEBUG.log ("         " + nextComment);
					    comment = comment + "\n" + nextComment;
				}
				else {
					break;
				}
				
				} 
				
				myTool.setComment (comment);
				
				break;
			}
			case 27:
			case 44:
			{
				visible();
				break;
			}
			case 21:
			{
				maxTargets();
				break;
			}
			case 29:
			{
				match(29);
				Token  id = stringID();
				
				String ownerName =
				id.getText ().trim ();
				
				    DEBUG.log ("Owner: " + ownerName);
				
				try {
				    // A name that MxUserName rejects is only logged: no error is counted and the
				    // owner stays unset, so the parse can still succeed.
				    MxUserName aName = new MxUserName (ownerName);
				
				    if (null != aName) {
					myTool.setOwnedByName (aName);
				    }
				} catch (MxInvalidObjectNameException anException) {
				    DEBUG.log ("Could not set owner to " + ownerName
						+ " due to this exception:");
				    DEBUG.exception (anException);
				}
				
				break;
			}
			case 31:
			{
				match(31);
				String revisionLevel = string ().trim ();
				
				    DEBUG.log ("Revision: " + revisionLevel);
				
				    // The revision is stored as free text; no format is checked here.
				    myTool.setRevision (revisionLevel);
				
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void commandToolType() throws RecognitionException, TokenStreamException, IOException {
		
		// This local shadows the field, and the cast requires the current tool to be an
		// MxCommandTool; only the SSA and MSA parts reach this rule.
		MxCommandTool myTool = (MxCommandTool) this.myTool;
		
		try {      // for error handling
			switch ( LA(1)) {
			case 18:
			{
				match(18);
				// Each type keyword maps to the string given to setCommandType; for example,
				// xwindow (45) becomes "x-window" and unknown (41) becomes "unknown".
				myTool.setCommandType ("launch");
				break;
			}
			case 30:
			{
				match(30);
				myTool.setCommandType ("restart");
				break;
			}
			case 37:
			{
				match(37);
				myTool.setCommandType ("stdout");
				break;
			}
			case 41:
			{
				match(41);
				myTool.setCommandType ("unknown");
				break;
			}
			case 45:
			{
				match(45);
				myTool.setCommandType ("x-window");
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void ssaExecStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Syntax: execute { command spec, then options }. Options repeat while LA(1) is in
			// _tokenSet_5, and unlike msaExecStmt there is no node clause.
			match(16);
			match(LCURLY);
			commandSpec();
			{
			_loop26:
			do {
				if ((_tokenSet_5.member(LA(1)))) {
					toolOpts();
				}
				else {
					break _loop26;
				}
				
			} while (true);
			}
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void copyStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Syntax: copy { pair, pair, ... }, with at least one file pair and commas between
			// pairs.
			match(12);
			match(LCURLY);
			fileCopySpec();
			{
			_loop21:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					fileCopySpec();
				}
				else {
					break _loop21;
				}
				
			} while (true);
			}
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
/** Parse the default target of the tool: all targets, the CMS
	  * or a named one.
	  */
	public final void defTargets() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  aString = null;
		
		try {      // for error handling
			// Syntax: default targets, followed by all, CMS or an identifier.
			match(14);
			match(38);
			String defTarget = null;
			{
			switch ( LA(1)) {
			case 4:
			{
				match(4);
				// The keyword forms become fixed strings, while an identifier passes through
				// untrimmed; default targets all stores "ALL".
				defTarget = "ALL";
				break;
			}
			case 9:
			{
				match(9);
				defTarget = "CMS";
				break;
			}
			case 66:
			{
				aString = LT(1);
				match(66);
				defTarget = aString.getText ();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			    DEBUG.log ("Default target is: " + defTarget);
			
			         myTool.setDefaultTarget (defTarget);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void roleList() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Syntax: roles { r1, r2, ... }, with at least one role. Each trimmed name is wrapped
			// in MxRoleName and added as soon as it is read, so roles listed before a bad one stay
			// on the tool.
			match(32);
			match(LCURLY);
			// Builds only the debug line logged after the closing brace.
			String str =
			"Roles: ";
			
			Token  role = stringID();
			
			String rName =
			role.getText ().trim ();
			
			str = str + rName;
			MxRoleName roleName;
			
			try {
			    roleName = new MxRoleName (rName);
			} catch (MxInvalidRoleNameException anException) {
			    // An invalid role name ends the list: the parser exception carries the role token,
			    // and later roles in the same list are not read.
			    throw (new MxInvalidRoleNameParserException (role));
			}
			
			    myTool.addRole (roleName);
			
			{
			_loop29:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					role = stringID();
					
					rName = role.getText ().trim ();
					    str  = str + ", " + rName;
					
					try {
					    roleName = new MxRoleName (rName);
					} catch (MxInvalidRoleNameException anException) {
					    throw (new MxInvalidRoleNameParserException (role));
					}
					
					    myTool.addRole (roleName);
					
				}
				else {
					break _loop29;
				}
				
			} while (true);
			}
			match(RCURLY);
			
			    DEBUG.log (str);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void msaToolGuts() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			{
			_loop11:
			do {
				// Same loop as ssaToolGuts, but it uses _tokenSet_6 for the tokens that can start
				// an MSA part.
				if ((_tokenSet_6.member(LA(1)))) {
					msaToolPart();
				}
				else {
					break _loop11;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_3);
		}
	}
	
	public final void msaToolPart() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Same choices as the SSA parts, except there is no copy block and the execute block
			// goes to msaExecStmt.
			switch ( LA(1)) {
			case 7:
			case 8:
			case 11:
			case 15:
			case 21:
			case 27:
			case 29:
			case 31:
			case 43:
			case 44:
			{
				toolGlobals();
				break;
			}
			case 16:
			{
				msaExecStmt();
				break;
			}
			case 14:
			{
				defTargets();
				break;
			}
			case 32:
			{
				roleList();
				break;
			}
			case 40:
			{
				match(40);
				commandToolType();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_7);
		}
	}
	
	public final void msaExecStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			match(16);
			match(LCURLY);
			commandSpec();
			// The node clause is required and must come right after the command spec; options can
			// follow only after it.
			execNode();
			{
			_loop19:
			do {
				if ((_tokenSet_5.member(LA(1)))) {
					toolOpts();
				}
				else {
					break _loop19;
				}
				
			} while (true);
			}
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_7);
		}
	}
	
	public final void webToolGuts() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			{
			_loop33:
			do {
				// Loops while LA(1) is in _tokenSet_8, the tokens that can start a web part.
				if ((_tokenSet_8.member(LA(1)))) {
					webToolPart();
				}
				else {
					break _loop33;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_3);
		}
	}
	
	public final void webToolPart() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Web tools accept the globals, execute, default targets and roles, but no copy block
			// and no type clause, so commandToolType is never reached for them.
			switch ( LA(1)) {
			case 7:
			case 8:
			case 11:
			case 15:
			case 21:
			case 27:
			case 29:
			case 31:
			case 43:
			case 44:
			{
				toolGlobals();
				break;
			}
			case 16:
			{
				webExecStmt();
				break;
			}
			case 14:
			{
				defTargets();
				break;
			}
			case 32:
			{
				roleList();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_9);
		}
	}
	
	public final void webExecStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Syntax: execute { web options }. Unlike the command tools there is no command spec,
			// and the block may be empty since the loop can run zero times.
			match(16);
			match(LCURLY);
			{
			_loop36:
			do {
				if ((_tokenSet_10.member(LA(1)))) {
					webOptions();
				}
				else {
					break _loop36;
				}
				
			} while (true);
			}
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_9);
		}
	}
	
/** Read a quoted string.  If the string is spread over
	  * multiple contiguous quoted string tokens, then this method
	  * expaginates the string and returns the string on this basis.
	  *
	  *    "this is" "a string" # is actually "this isa string".
	  */
	public final String  string() throws RecognitionException, TokenStreamException, IOException {
		String str;
		
		Token  aString = null;
		Token  bString = null;
		
			// Starting from "" means a failed match returns an empty string rather than null;
			// callers check for that.
			str = "";
		
		try {      // for error handling
			aString = LT(1);
			match(61);
			
			str = str + aString.getText ();
			
			{
			_loop16:
			do {
				if ((LA(1)==61)) {
					bString = LT(1);
					match(61);
					str = str + bString.getText ();
				}
				else {
					break _loop16;
				}
				
			} while (true);
			}
		}
		catch (MismatchedTokenException ex) {
			// Only a mismatch is handled here: it is reported and counted, the offending token is
			// consumed, and "" is returned to the caller instead of an exception.
			int lineNum = ex.getLine ();
			
			reportError (ex.getErrorMessage ());
			consume();
		}
		return str;
	}
	
	public final void maxTargets() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  max = null;
		
		try {      // for error handling
			// Syntax: max targets <number>, tokens 21, 38 and 68; max targets 5 calls
			// setMaxTargets(5).
			match(21);
			match(38);
			max = LT(1);
			match(68);
			
			// Integer.parseInt throws NumberFormatException for a value outside int range. That is
			// not a RecognitionException, so it is reported here as a syntax error.
			try {
			int theMax =
			Integer.parseInt (max.getText ());
			
				    myTool.setMaxTargets (theMax);
			} catch (NumberFormatException anException) {
				reportError ("Illegal max targets - " + max.getText ());
			}
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
	public final void executeUser() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Syntax: user <name>. The trimmed name goes to setExecutedBy as a plain string,
			// without the MxUserName check that owner gets. This rule is reached both as a global
			// and as an execute option, and it resumes on _tokenSet_11.
			match(43);
			Token  user_token = stringID();
			
			String user =
			user_token.getText ().trim ();
			
			    DEBUG.log ("Run-as User is " + user);
			
			    myTool.setExecutedBy (user);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_11);
		}
	}
	
	public final void clientAttribs() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Syntax: client attributes { attr, attr, ... }, with at least one attribute.
			match(8);
			match(6);
			match(LCURLY);
			attribute();
			{
			_loop39:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					attribute();
				}
				else {
					break _loop39;
				}
				
			} while (true);
			}
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
/** Defines the visibility of this tool to the client.
	  */
	public final void visible() throws RecognitionException, TokenStreamException, IOException {
		
		
		
		boolean visibilityFlag = true;
					     // default is true
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case 44:
			{
				match(44);
				break;
			}
			case 27:
			{
				match(27);
				// novisible (27) is the only way to hide a tool; visible (44) keeps the default.
				visibilityFlag = false;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			    if (visibilityFlag) {
				DEBUG.log ("Tool is visible");
			    } else {
				DEBUG.log ("Tool is not visible");
			    }
			
			    myTool.setVisible (visibilityFlag);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
		}
	}
	
/** Defines a client attribute - a pair of key-value strings.
	  */
	public final void attribute() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  name_token = null;
		Token  value_token = null;
		
		try {      // for error handling
			name_token = LT(1);
			// Syntax: "key" = "value", tokens 61, 58 and 61.
			match(61);
			match(58);
			value_token = LT(1);
			match(61);
			
			// Key and value are passed untrimmed, unlike most other strings here; a repeated key
			// calls setClientAttribute again.
			myTool.setClientAttribute (
			name_token.getText (), value_token.getText ());
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_12);
		}
	}
	
	public final void fileCopySpec() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  nPath = null;
		Token  oPath = null;
		
		// The cast requires an SSA tool, which matches the grammar since copyStmt is reached only
		// from ssaToolPart.
		MxSSACommandTool myTool = (MxSSACommandTool) this.myTool;
		
		try {      // for error handling
			nPath = LT(1);
			// Syntax: <path> : <path>. The first path goes to nPath and the second to oPath, and
			// both are passed to addFile in that order.
			match(FILEPATH);
			match(54);
			oPath = LT(1);
			match(FILEPATH);
			try {
			    myTool.addFile (nPath.getText (), oPath.getText ());
			} catch (MxDuplicateFilePairException anException) {
			    // A duplicate pair and an invalid pair raise different parser exceptions; only the
			    // invalid-pair one also carries the second path's text.
			    MxDuplicateFileCopyPairParserException otherException =
				new MxDuplicateFileCopyPairParserException (nPath);
			    DEBUG.exception (otherException);
			    throw (otherException);
			} catch (MxInvalidFileCopyPairException anException) {
			    MxInvalidFileCopyPairParserException otherException =
				new MxInvalidFileCopyPairParserException (nPath, oPath.getText ());
			    DEBUG.exception (otherException);
			    throw (otherException);
			}
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_12);
		}
	}
	
	public final void commandSpec() throws RecognitionException, TokenStreamException, IOException {
		
		
		MxCommandTool myTool = (MxCommandTool) this.myTool;
		
		try {      // for error handling
			match(10);
			// string returns "" after reporting a missing string, so a missing or empty command is
			// counted at least once; setCommandLine is still called with that value.
			String line = string ();
			
				    if ((null == line)  ||  (0 == line.length ())) {
			reportError ("Illegal command - empty");
				    }
				    myTool.setCommandLine (line);
				
			{
			_loop24:
			do {
				// Any number of arguments blocks (token 5) may follow, and their parameters
				// continue the numbering in parmIndex.
				if ((LA(1)==5)) {
					argStmt();
				}
				else {
					break _loop24;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_13);
		}
	}
	
	public final void toolOpts() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// Options inside a command tool's execute block: log/nolog, launch/nolaunch, user and
			// shell. Each one is parsed by its own rule and resumes on _tokenSet_14.
			switch ( LA(1)) {
			case 19:
			case 25:
			{
				logOutput();
				break;
			}
			case 18:
			case 24:
			{
				launchOnly();
				break;
			}
			case 43:
			{
				executeUser();
				break;
			}
			case 33:
			{
				shellStmt();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_14);
		}
	}
	
	public final void execNode() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  aString = null;
		
		// The cast requires an MSA tool; execNode is reached only from msaExecStmt.
		MxMSACommandTool myTool = (MxMSACommandTool) this.myTool;
		
		try {      // for error handling
			// Syntax: node CMS or node <identifier>. Unlike default targets there is no all form,
			// and an identifier is stored untrimmed.
			match(23);
			String node = null;
			{
			switch ( LA(1)) {
			case 9:
			{
				match(9);
				node = "CMS";
				break;
			}
			case 66:
			{
				aString = LT(1);
				match(66);
				node = aString.getText ();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
				    DEBUG.log ("Execution node is " + node);
				
				         myTool.setMsaManagerNode (node);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_14);
		}
	}
	
	public final void webOptions() throws RecognitionException, TokenStreamException, IOException {
		
		
		
		// The cast requires a web-launch tool; webOptions is reached only from webExecStmt.
		MxWebLaunchTool myTool = (MxWebLaunchTool) this.myTool;
		
		try {      // for error handling
			switch ( LA(1)) {
			case 20:
			{
				match(20);
				match(42);
				String main = string ();
				
				    // Each URL option has the same shape: a keyword, URL, a string, and a
				    // non-empty check that only counts an error, then the setter, which still
				    // runs.
				    if ((null == main)  ||  (0 == main.length ())) {
				reportError ("Illegal Main URL - empty");
				    }
				    myTool.setMainURL (main);
				
				break;
			}
			case 34:
			{
				match(34);
				match(42);
				String small = string ();
				
				    if ((null == small)  ||  (0 == small.length ())) {
				reportError ("Illegal Small URL - empty");
				    }
				    myTool.setSmallURL (small);
				
				break;
			}
			case 13:
			{
				match(13);
				match(42);
				String curr = string ();
				
				    if ((null == curr)  ||  (0 == curr.length ())) {
				reportError ("Illegal Current URL - empty");
				    }
				    myTool.setCurrentURL (curr);
				
				break;
			}
			case 26:
			{
				// notargets (26) takes no value and turns off target acceptance.
				match(26);
				
				    myTool.setAcceptsTargets (false);
				
				break;
			}
			case 36:
			{
				match(36);
				match(42);
				String stat = string ();
				
				    if ((null == stat)  ||  (0 == stat.length ())) {
				reportError ("Illegal Status URL - empty");
				    }
				    myTool.setStatusURL (stat);
				
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_15);
		}
	}
	
/** Parse an argument statement made of one or more
	  * prompt statements.
	  *
	  * Expects:  arguments {
	  *              <prompt-statement>, ....
	  *           }
	  */
	public final void argStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		try {      // for error handling
			// The list needs at least one prompt statement, and since a prompt statement may be
			// empty, arguments { } still yields one parameter.
			match(5);
			match(LCURLY);
			promptStmt();
			{
			_loop45:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					promptStmt();
				}
				else {
					break _loop45;
				}
				
			} while (true);
			}
			match(RCURLY);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
		}
	}
	
/** Parse the prompt statement.
	  *
	  * Grammar of the statement is:
	  *
	  *   <prompt> ::= [ <prefix-string> ] [ <option-prompt>
	  *                [ 'optional' ] ]
	  */
	public final void promptStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  pm = null;
		
		String prefix = null;
		String promptMsg = null;
		boolean argRequired = true;
		
		try {      // for error handling
			{
			// A prefix is present only when the statement starts with a quoted string; COMMA,
			// RCURLY or COLON (54) mean there is none.
			switch ( LA(1)) {
			case 61:
			{
				prefix = string ();
				break;
			}
			case COMMA:
			case RCURLY:
			case 54:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			switch ( LA(1)) {
			case 54:
			{
				// A colon introduces the prompt message; a trailing optional (28) marks the
				// argument as not required.
				match(54);
				pm = LT(1);
				match(61);
				promptMsg = pm.getText ().trim ();
				{
				switch ( LA(1)) {
				case 28:
				{
					match(28);
					argRequired = false;
					break;
				}
				case COMMA:
				case RCURLY:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				break;
			}
			case COMMA:
			case RCURLY:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			    String message =
			    "";
			    if (null != prefix) {
				message = "Prefix: \"" + prefix + "\"";
			    }
			    if (null != promptMsg) {
				message = message +
				"Prompt = \"" + promptMsg + "\"";
			    }
			    if (!argRequired) {
				message = message + " (optional)";
			    }
			    DEBUG.log (message);
			
			// A non-empty prompt must start with a Unicode identifier start after trimming, so
			// "Host" passes and "?Host" is rejected. An empty or absent prompt skips this check.
			if ((null != promptMsg)  &&  (promptMsg.length () > 0)  &&  !(Character.isUnicodeIdentifierStart (promptMsg.charAt (0)))) {
				MxInvalidParameterParserException aThrowable =
			 new MxInvalidParameterParserException (promptMsg);
			
				DEBUG.exception (aThrowable);
				
				throw (aThrowable);
			}
			try {
				// For example, a tool's first block arguments { "-n" : "Count" optional, : "Name"
				// } adds parameter 1 with the -n prefix, prompt Count, not required, then
				// parameter 2 with no prefix, prompt Name, required. parmIndex advances only when
				// addParameter succeeds.
				myTool.addParameter (new MxParameter (parmIndex,  prefix,
				 promptMsg, argRequired));
			            parmIndex++;
			} catch (MxInvalidParameterException anException) {
			
				MxInvalidParameterParserException aThrowable =
			 new MxInvalidParameterParserException ();
			
				DEBUG.exception (aThrowable);
				
				throw (aThrowable);
			
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_12);
		}
	}
	
/** Parse the old launch / nolaunch directives and map them
	  * onto the command type of the tool.
	  */
	public final void launchOnly() throws RecognitionException, TokenStreamException, IOException {
		
		
		
		// The cast requires an MxCommandTool; this rule is reached only through toolOpts in the
		// SSA and MSA execute blocks.
		MxCommandTool myTool = (MxCommandTool) this.myTool;
		
		boolean launchOnlyFlag = true;
					     // default is to launch ony, no stdout
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case 18:
			{
				match(18);
				break;
			}
			case 24:
			{
				match(24);
				launchOnlyFlag = false;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			    // launch (18) maps to the command type "launch" and nolaunch (24) to "stdout", the
			    // same strings commandToolType sets for those keywords.
			    if (launchOnlyFlag) {
				DEBUG.log ("Old Launch Only Flag");
				myTool.setCommandType ("launch");
			    } else {
				DEBUG.log ("Old No Launch Flag");
				myTool.setCommandType ("stdout");
			    }
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_14);
		}
	}
	
	public final void logOutput() throws RecognitionException, TokenStreamException, IOException {
		
		
		
		MxCommandTool myTool = (MxCommandTool) this.myTool;
		
		boolean doLogOutputFlag = true;			
					     // default is yes - capture the output
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case 19:
			{
				match(19);
				break;
			}
			case 25:
			{
				match(25);
				// nolog (25) turns output capture off; log (19) keeps the default of true.
				doLogOutputFlag = false;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			    if (doLogOutputFlag) {
				DEBUG.log ("Log Command Output");
			    } else {
				DEBUG.log ("Log No Command Output");
			    }
			
			    myTool.setSaveOutputToLog (doLogOutputFlag);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_14);
		}
	}
	
	public final void shellStmt() throws RecognitionException, TokenStreamException, IOException {
		
		
		Token  shell = null;
		
		MxCommandTool myTool = (MxCommandTool) this.myTool;
		
		try {      // for error handling
			match(33);
			shell = LT(1);
			match(FILEPATH);
			
				    DEBUG.log ("Shell to use is " + shell.getText ());
				    // No shell value is stored: after the path token matches, the method always
				    // throws MxInvalidShellParserException carrying that token.
				    throw (new MxInvalidShellParserException (shell));
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_14);
		}
	}
	
	
	/**
	 * Indexed by token type: entry n names type n in error messages, which is how the numbers in
	 * the rules map to keywords; for example, 22 is "MSA", and 66 prints as an identifier.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\"all\"",
		"\"arguments\"",
		"\"attributes\"",
		"\"category\"",
		"\"client\"",
		"\"CMS\"",
		"\"command\"",
		"\"comment\"",
		"\"copy\"",
		"\"current\"",
		"\"default\"",
		"\"description\"",
		"\"execute\"",
		"\"filter\"",
		"\"launch\"",
		"\"log\"",
		"\"main\"",
		"\"max\"",
		"\"MSA\"",
		"\"node\"",
		"\"nolaunch\"",
		"\"nolog\"",
		"\"notargets\"",
		"\"novisible\"",
		"\"optional\"",
		"\"owner\"",
		"\"restart\"",
		"\"revision\"",
		"\"roles\"",
		"\"shell\"",
		"\"small\"",
		"\"SSA\"",
		"\"status\"",
		"\"stdout\"",
		"\"targets\"",
		"\"tool\"",
		"\"type\"",
		"\"unknown\"",
		"\"URL\"",
		"\"user\"",
		"\"visible\"",
		"\"xwindow\"",
		"WS",
		"FILEPATH",
		"LCURLY",
		"RCURLY",
		"LPAREN",
		"RPAREN",
		"LBRACK",
		"RBRACK",
		"COLON",
		"SLASH",
		"COMMA",
		"SEMI",
		"EQUALS",
		"MINUS",
		"AT",
		"SUBSTRING",
		"OCTDIGIT",
		"ESC",
		"SL_COMMENT",
		"ML_COMMENT",
		"an identifier",
		"OTHER",
		"NUMBER"
	};
	
	/**
	 * Bit sets over token types. Sets 2, 5, 6, 8 and 10 decide whether a loop takes another item;
	 * the others are the resume points passed to consumeUntil during error recovery.
	 */
	private static final long[] _tokenSet_0_data_ = { 2L, 0L };
	public static final BitSet _tokenSet_0 = new BitSet(_tokenSet_0_data_);
	private static final long[] _tokenSet_1_data_ = { 4432410443778L, 0L };
	public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
	private static final long[] _tokenSet_2_data_ = { 27494906452352L, 0L };
	public static final BitSet _tokenSet_2 = new BitSet(_tokenSet_2_data_);
	private static final long[] _tokenSet_3_data_ = { 562949953421312L, 0L };
	public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
	private static final long[] _tokenSet_4_data_ = { 590444859873664L, 0L };
	public static final BitSet _tokenSet_4 = new BitSet(_tokenSet_4_data_);
	/**
	 * Used by both command execute blocks to decide whether another tool option follows.
	 */
	private static final long[] _tokenSet_5_data_ = { 8804734074880L, 0L };
	public static final BitSet _tokenSet_5 = new BitSet(_tokenSet_5_data_);
	private static final long[] _tokenSet_6_data_ = { 27494906448256L, 0L };
	public static final BitSet _tokenSet_6 = new BitSet(_tokenSet_6_data_);
	private static final long[] _tokenSet_7_data_ = { 590444859869568L, 0L };
	public static final BitSet _tokenSet_7 = new BitSet(_tokenSet_7_data_);
	private static final long[] _tokenSet_8_data_ = { 26395394820480L, 0L };
	public static final BitSet _tokenSet_8 = new BitSet(_tokenSet_8_data_);
	private static final long[] _tokenSet_9_data_ = { 589345348241792L, 0L };
	public static final BitSet _tokenSet_9 = new BitSet(_tokenSet_9_data_);
	/**
	 * Decides whether webExecStmt reads another web option.
	 */
	private static final long[] _tokenSet_10_data_ = { 85967511552L, 0L };
	public static final BitSet _tokenSet_10 = new BitSet(_tokenSet_10_data_);
	private static final long[] _tokenSet_11_data_ = { 590453500926336L, 0L };
	public static final BitSet _tokenSet_11 = new BitSet(_tokenSet_11_data_);
	private static final long[] _tokenSet_12_data_ = { 72620543991349248L, 0L };
	public static final BitSet _tokenSet_12 = new BitSet(_tokenSet_12_data_);
	private static final long[] _tokenSet_13_data_ = { 571754695884800L, 0L };
	public static final BitSet _tokenSet_13 = new BitSet(_tokenSet_13_data_);
	private static final long[] _tokenSet_14_data_ = { 571754687496192L, 0L };
	public static final BitSet _tokenSet_14 = new BitSet(_tokenSet_14_data_);
	private static final long[] _tokenSet_15_data_ = { 563035920932864L, 0L };
	public static final BitSet _tokenSet_15 = new BitSet(_tokenSet_15_data_);
	private static final long[] _tokenSet_16_data_ = { 571754695884832L, 0L };
	public static final BitSet _tokenSet_16 = new BitSet(_tokenSet_16_data_);
	
	}
