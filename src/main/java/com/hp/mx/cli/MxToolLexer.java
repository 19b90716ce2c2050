package com.hp.mx.cli;

import antlr.ANTLRHashString;
import antlr.ByteBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.InputStream;

/**
 * Lexer for tool definition files, feeding MxToolParser. Token numbers are those of
 * MxToolParserTokenTypes:
 * <ul>
 * <li>the keywords, case-sensitive, as MxToolParser._tokenNames spells them;</li>
 * <li><code>{ } : , =</code>;</li>
 * <li>SUBSTRING: a double-quoted string; the token text has the quotes stripped and
 *     <code>\"</code> and <code>\\</code> unescaped;</li>
 * <li>a word, ended by white space, a quote or one of <code>{ } : , =</code>, is a
 *     FILEPATH when it contains a slash (<code>copy { /a/b : /c/d }</code>,
 *     <code>shell /bin/sh</code>), a NUMBER when it has only digits
 *     (<code>max targets 5</code>), a keyword when it spells one, a NAME when it is a
 *     host-style name of letters, digits, '_', '-' and '.', and OTHER otherwise;</li>
 * <li>any other character is an OTHER token, which the parser reports.</li>
 * </ul>
 * White space, <code>//</code> comments and <code>/* *&#47;</code> comments are skipped. Lines
 * are counted, so the parser can report the line of a syntax error.
 */
public class MxToolLexer extends CharScanner implements MxToolParserTokenTypes
{
	private static final String TRACER_NAME = "MxToolLexer";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * Creates a lexer reading the given stream, with the keywords of the parser's token names
	 * in its literals table.
	 *
	 * @param stream the tool definitions to read
	 */
	public MxToolLexer (InputStream stream) {
		super (new ByteBuffer (stream));
		DEBUG.enter ("MxToolLexer");

		setCaseSensitive (true);
		literals = new java.util.Hashtable ();
		for (int type = 0; type < MxToolParser._tokenNames.length; type++) {
			String name = MxToolParser._tokenNames[type];
			if (name.startsWith ("\"")) {
				literals.put (new ANTLRHashString (name.substring (1, name.length () - 1), this),
					      Integer.valueOf (type));
			}
		}

		DEBUG.exit ("MxToolLexer");
	}

	/**
	 * Reads the next token, skipping white space and comments.
	 *
	 * @return the next token; EOF at the end of the input
	 * @throws TokenStreamIOException the input could not be read
	 * @throws TokenStreamRecognitionException a string or comment is not closed
	 */
	public Token nextToken () throws TokenStreamException {
		try {
			while (true) {
				resetText ();
				char c = LA (1);

				if (EOF_CHAR == c) {
					return (makeToken (Token.EOF_TYPE));
				} else if ('\n' == c) {
					consume ();
					newline ();
				} else if (Character.isWhitespace (c)) {
					consume ();
				} else if (('/' == c) && ('/' == LA (2))) {
					while (('\n' != LA (1)) && (EOF_CHAR != LA (1))) {
						consume ();
					}
				} else if (('/' == c) && ('*' == LA (2))) {
					skipComment ();
				} else if ('"' == c) {
					return (quotedString ());
				} else if (isWordChar (c)) {
					return (word ());
				} else {
					consume ();
					return (token (punctuationType (c), getText ()));
				}
			}
		} catch (CharStreamIOException e) {
			throw new TokenStreamIOException (e.io);
		} catch (CharStreamException e) {
			throw new TokenStreamException (e.getMessage ());
		}
	}

	/**
	 * Makes a token of the given type and text starting where the text was last reset.
	 */
	private Token token (int type, String tokenText) {
		Token result = makeToken (type);
		result.setText (tokenText);
		return (result);
	}

	/**
	 * Gives the type of a single character that starts no other token.
	 */
	private static int punctuationType (char c) {
		switch (c) {
		case '{':
			return (LCURLY);
		case '}':
			return (RCURLY);
		case ':':
			return (COLON);
		case ',':
			return (COMMA);
		case '=':
			return (EQUALS);
		default:
			return (OTHER);
		}
	}

	/**
	 * Tells whether a character belongs to a word: anything but white space, a quote and the
	 * single-character tokens.
	 */
	private static boolean isWordChar (char c) {
		return ((EOF_CHAR != c) && !Character.isWhitespace (c) && ("{}:,=\"".indexOf (c) < 0));
	}

	/**
	 * Reads a word and classifies it as FILEPATH, NUMBER, keyword, NAME or OTHER.
	 */
	private Token word () throws CharStreamException {
		while (isWordChar (LA (1))) {
			consume ();
		}
		String value = getText ();

		int type;
		if (value.indexOf ('/') >= 0) {
			type = FILEPATH;
		} else if (value.matches ("[0-9]+")) {
			type = NUMBER;
		} else {
			type = testLiteralsTable (NAME);
			if ((NAME == type) && !value.matches ("[A-Za-z0-9_][A-Za-z0-9_.-]*")) {
				type = OTHER;
			}
		}
		return (token (type, value));
	}

	/**
	 * Reads a double-quoted string; its token text is the content with \" and \\ unescaped.
	 */
	private Token quotedString () throws CharStreamException, TokenStreamException {
		StringBuffer value = new StringBuffer ();
		int startLine = getLine ();

		consume ();
		while ('"' != LA (1)) {
			char c = LA (1);
			if (EOF_CHAR == c) {
				throw lexError ("Unterminated string starting at line " + startLine);
			}
			consume ();
			if (('\\' == c) && (('"' == LA (1)) || ('\\' == LA (1)))) {
				c = LA (1);
				consume ();
			} else if ('\n' == c) {
				newline ();
			}
			value.append (c);
		}
		consume ();

		return (token (SUBSTRING, value.toString ()));
	}

	/**
	 * Skips a comment from its opening slash and star to its closing star and slash.
	 */
	private void skipComment () throws CharStreamException, TokenStreamException {
		int startLine = getLine ();

		consume ();
		consume ();
		while (!(('*' == LA (1)) && ('/' == LA (2)))) {
			char c = LA (1);
			if (EOF_CHAR == c) {
				throw lexError ("Unterminated comment starting at line " + startLine);
			}
			consume ();
			if ('\n' == c) {
				newline ();
			}
		}
		consume ();
		consume ();
	}

	/**
	 * Builds the exception for text that cannot be read as a token.
	 */
	private TokenStreamRecognitionException lexError (String message) {
		return (new TokenStreamRecognitionException (
			new RecognitionException (message, getFilename (), getLine (), getColumn ())));
	}
}
