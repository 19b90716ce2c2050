package com.hp.mx.cli;

/**
 * Named integer codes for token types of a grammar whose keywords include TOOL, COPY, ROLES and
 * TARGETS, plus punctuation, comments, names and numbers. Values run from 1 to 68, skipping 2, and
 * each is distinct. As compile-time constants they are inlined into code that uses them, so
 * renumbering one requires recompiling that code.
 */
public interface MxToolParserTokenTypes
{
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int ALL = 4;
	int ARGUMENTS = 5;
	int ATTRIBUTES = 6;
	int CATEGORY = 7;
	int CLIENT = 8;
	int CMS = 9;
	int COMMAND = 10;
	int COMMENT = 11;
	int COPY = 12;
	int CURRENT = 13;
	int DEFAULT = 14;
	int DESCRIPTION = 15;
	int EXECUTE = 16;
	int FILTER = 17;
	int LAUNCH = 18;
	int LOG = 19;
	int MAIN = 20;
	int MAX = 21;
	int MSA = 22;
	int NODE = 23;
	int NOLAUNCH = 24;
	int NOLOG = 25;
	int NOTARGETS = 26;
	int NOVISIBLE = 27;
	int OPTIONAL = 28;
	int OWNER = 29;
	int RESTART = 30;
	int REVISION = 31;
	int ROLES = 32;
	int SHELL = 33;
	int SMALL = 34;
	int SSA = 35;
	int STATUS = 36;
	int STDOUT = 37;
	int TARGETS = 38;
	int TOOL = 39;
	int TYPE = 40;
	int UNKNOWN = 41;
	int URL = 42;
	int USER = 43;
	int VISIBLE = 44;
	int XWINDOW = 45;
	int WS = 46;
	int FILEPATH = 47;
	int LCURLY = 48;
	int RCURLY = 49;
	int LPAREN = 50;
	int RPAREN = 51;
	int LBRACK = 52;
	int RBRACK = 53;
	int COLON = 54;
	int SLASH = 55;
	int COMMA = 56;
	int SEMI = 57;
	int EQUALS = 58;
	int MINUS = 59;
	int AT = 60;
	int SUBSTRING = 61;
	int OCTDIGIT = 62;
	int ESC = 63;
	int SL_COMMENT = 64;
	int ML_COMMENT = 65;
	int NAME = 66;
	int OTHER = 67;
	int NUMBER = 68;
}
