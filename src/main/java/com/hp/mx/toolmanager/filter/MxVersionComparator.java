package com.hp.mx.toolmanager.filter;

import com.hp.mx.utilities.debug.MxTracer;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.StringTokenizer;

/**
 * This class is used to compare two node, OS, Web Browser or other version
 * strings and decide if they're equal. It will be able to compare the
 * version components in order to decide which version is bigger or smaller.
 * It will treat strings that aren't versions as regular strings, and compare
 * them alphabetically, ignoring the case.
 * 
 * Examples:
 *     - "1.2" < "1.2.3" 
 *     - "1.0.5" > "1.0.3"
 *     - "1.3" > "1.2.5"
 *     - "1.2" < "1.10" < "1.100"
 *     - "1" = "1." = "1.0" = "1.0.0"
 *     - "1.b" > "1.a" = "1.A"
 */
public class MxVersionComparator implements Comparator {

    private static final String TRACER_NAME = "MxVersionComparator";

    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );
    
    // Some useful constants
    private static final char DELIMITER_CHAR = '.';

    private static final String DELIMITER_STR = ".";

    private static final int GREATER = 1;

    private static final int LESS = -1;

    private static final int EQUAL = 0;

    
    /**
     * Compare 2 objects and determine if they are the same or not.
     * If the objects are not Strings, then throw an exception.
     * 
     * @param first
     * @param second
     * 
     * @return a negative value if the first object is smaller than the second,
     *               0 if they are equal, and a positive value if the first is
     *               larger than the second.
     * 
     * @exception ClassCastException if the objects are not Strings.
     */
    public int compare(Object first, Object second) {

        int response = EQUAL;
        String a_first_string;
        String a_second_string;

	     DEBUG.enter("compare( Object, Object )");

        if (first instanceof String && second instanceof String) {
    
            // The same String instance is equal without parsing.
            if (first == second) {
                response = EQUAL;
            } else {
                
                a_first_string = (String) first;
                a_second_string = (String) second;

                // decide if they're versions, or just strings and treat them within
                if (isVersionNumber(a_first_string) && 
                    isVersionNumber(a_second_string)) {

                    // Both strings must contain only digits and dots. If either one does not, the
                    // whole strings are compared as text ignoring case, so "1.b" > "1.A".
                    response = compareVersion(a_first_string,a_second_string);

                } else {

                    // The result is the magnitude from compareToIgnoreCase, not just -1, 0 or 1;
                    // the Comparator contract only requires the right sign.
                    response = a_first_string.compareToIgnoreCase(a_second_string);
                }
            }

        } else {
            
            DEBUG.exit("compare( Object, Object )");

            throw new ClassCastException(
                "Expected a String class, but got: " + 
                first.getClass().getName() + " , " + 
                second.getClass().getName() );
        }

        DEBUG.exit("compare( Object, Object )");
        return response;
    }

    
    /**
     * Overriding equals to avoid comparisons from a different class.
     * 
     * @return true if the comparison object is a MxVersionComparator, false
     *              if it's not.
     */
    public boolean equals( Object obj ) {
        boolean equal = false;
	     DEBUG.enter("equals( Object )");
        if( obj != null && this.getClass().getName() == obj.getClass().getName() ) {
	         equal = true;
        }
	     DEBUG.exit("equals( Object )");
	     return equal;
    }
    

    /** 
     * Compare two version number strings, and return a negative value, a
     * positive value, or EQUAL depending on the outcome.
     * 
     * @return the result of the comparison
     */
    private int compareVersion(String v1, String v2) {

        DEBUG.enter("compareVersion( String, String )");

        int response = 0;
  
        // construct a string tokenizer to make things easier.
        StringTokenizer token1 = new StringTokenizer(v1,".",true);
        // With returnDelims true, the dots come back as tokens of their own. Example: "1.10"
        // yields "1", ".", "10".
        StringTokenizer token2 = new StringTokenizer(v2,".",true);
        response = compareCommon( token1, token2 );
  
        // if they are still equal at this point take care of the 
        // extra values at the end.
        if (response == 0) {
  
            // At most one tokenizer can still have tokens here. Its extra components only count
            // when one of them is non-zero. Example: "1.0" vs "1.0.0" leaves ".0", so they are
            // equal; "1.2" vs "1.2.3" leaves ".3", so the result is LESS.
            if ( token1.hasMoreTokens() ) {
  
                if (!isZeroSuffix(token1)) {
                 response = GREATER;
                }
            } else if ( token2.hasMoreTokens() ) {
                
                if (!isZeroSuffix(token2)) {
                 response = LESS;
                }
            }
        }
  
        DEBUG.exit("compareVersion( String, String )");

        return response;
    }

  
    /**
     * Loop through every pair of tokens, checking whether they're equal
     * or not.  Stop as soon as a difference is found or one of the
     * tokenizers is exhausted, because there is no sense to continue.
     */
    private int compareCommon( 
        StringTokenizer tokenizer1, 
        StringTokenizer tokenizer2 ) {

        DEBUG.enter("compareCommon(StringTokenizer,StringTokenizer)");

        int response = 0;
 
        // Loop through, comparing each "common" element, breaking out when
        // there is no more data to compare or if there is data and the values
        // are different.
        while( tokenizer1.hasMoreTokens() && 
            tokenizer2.hasMoreTokens() && 
            response == 0 ) {
  
            String token1 = tokenizer1.nextToken();
            String token2 = tokenizer2.nextToken();
  
            boolean lhs_number_only = (token1.equals(DELIMITER_STR));
            boolean rhs_number_only = (token2.equals(DELIMITER_STR));
  
  
            // Two numbers follow
            if (!lhs_number_only && !rhs_number_only) {
                // Components are compared as integers, not text, and the sign of the comparison
                // is returned. Example: "1.2" vs "1.10" compares 2 with 10 and gives -1.
                response = new BigInteger(token1).compareTo(new BigInteger(token2));
  
              // After two numbers, the following token of each side is consumed as well, so the
              // next pass starts on the next component.
              if ( tokenizer2.hasMoreTokens() )
                token2 = tokenizer2.nextToken();              
              if( tokenizer1.hasMoreTokens() )
                token1 = tokenizer1.nextToken();
  
            // comparing a delimiter with a number - assumed less
            } else if(lhs_number_only && !rhs_number_only) {
  
                // A dot against a number acts as a missing component, which ranks below the
                // number. The result is the negated sign of the number, e.g. -1 against "5".
                response = -new BigInteger(token2).signum();
                if ( tokenizer2.hasMoreTokens() )
                    token2 = tokenizer2.nextToken();
  
                // same as above in reverse
            } else if (rhs_number_only && !lhs_number_only) {
                
                response = new BigInteger(token1).signum();
                if ( tokenizer1.hasMoreTokens() )
                    token1 = tokenizer1.nextToken();
                
                // both are only a period. If so, matches so far.
            } else if (rhs_number_only && lhs_number_only) {
                response = 0;
            }
        }
 
        DEBUG.exit("compareCommon(StringTokenizer,StringTokenizer)");
  
        return response;
    }

  
    /**
     * Take one of the comparison tokenizers and test to see if each remaining
     * element set as suffix to the common string is 0 or not.  If any non
     * zero value is found, it will break out immediately and return false. This
     * check assumes that you can have normalization as consecutive zeros. This
     * means: 1.0 == 1.0.0.0.
     */
    private boolean isZeroSuffix ( StringTokenizer remainder ) {
      DEBUG.enter("isZeroSuffix(StringTokenizer)");
      boolean response = true;

      while ( remainder.hasMoreTokens() ) {
          String token = remainder.nextToken();
          // Dots are skipped; only the numeric components are tested for zero.
          if ( !token.equals(DELIMITER_STR) ) { 
              if (new BigInteger(token).signum() > 0) {
                  response = false;
                  break;
              }
          }
      }
      DEBUG.exit("isZeroSuffix(StringTokenizer)");
      return response;
    }
  
  
    /**
     * Test the incoming String to see if it consists only of decimal digits
     * and '.' separators. For "1.0.0.0.0.9.X.1.9" the check stops at the X
     * and the string is not treated as a version.
     * 
     * @param test_str
     * 
     * @return true if the string is a decimal number representation, or false if
     *          it is not.
     */
    private boolean isVersionNumber ( String test_str ) {

        DEBUG.enter("isVersionNumber( String )");

        int position=0;
        char the_char;

        final int str_len = test_str.length();
        while( position < str_len ) {

            the_char = test_str.charAt(position);
            // Character.getType accepts any Unicode decimal digit, not only ASCII 0-9.
            // Integer.parseInt also reads such digits.
            if(!(Character.getType(the_char) == Character.DECIMAL_DIGIT_NUMBER ||
                the_char == DELIMITER_CHAR)) {
                break;
            }
            position++;
        }
        DEBUG.exit("isVersionNumber( String )");
        
        // The scan stops at the first character that is neither a digit nor a dot. Only a scan
        // that reaches the end counts as a version.
        return ( position == str_len );
     }
}
