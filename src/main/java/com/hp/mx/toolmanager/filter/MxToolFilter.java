package com.hp.mx.toolmanager.filter;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents the filter attribute for MxTool (either hardware, OS,
 * or protocol).
 */
public class MxToolFilter implements Serializable, Cloneable {

    // Tracer name and variables
    private static final String TRACER_NAME = "MxFilter"; //$NON-NLS-1$

    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    // Size of the array to expand by
    private static final int SIZE_INCREMENT = 10;

    private static final String PREFIX = "( "; //$NON-NLS-1$
    
    private static final String SUFFIX = " )"; //$NON-NLS-1$
    
    private static final String AND = "and"; //$NON-NLS-1$
    
    private static final String OR = "or"; //$NON-NLS-1$

    /**
     * myOperands is a two dimensional array of MxNameValueOperators.  The first
     * dimension is the 'or' conditions, and the second is the 'and' conditions.
     * The 'and' conditions must be satisfied completely for an 'or' disjunct
     * to succeed, but only one 'or' disjunct must be successful.
     */
    private MxNameValueOperator[][] myOperands;

    /**
     * myNextColumnIndex has a location for each disjunct, and stores the location of the
     * next 'and' add in that disjunct.
     */
    private int[] myNextColumnIndex;

    /**
     * myLastRowIndex is the disjunct we're currently filling out.
     */
    private int myLastRowIndex = 0;

    /**
     * Set either from the constructor argument or from the first condition of an array, and copied
     * into each condition by add().
     */
    private MxFilterType_t myFilterType;

    /**
     * Constructor with filter type initialized
     */
    public MxToolFilter( MxFilterType_t filter_type ) {
        myFilterType = filter_type;
        // Ten OR rows are preallocated. Each row stays null until add() places the first term in
        // it, and its term count starts at zero.
        myOperands = new MxNameValueOperator[SIZE_INCREMENT][];
        myNextColumnIndex = new int[SIZE_INCREMENT];
    }

    /**
     * Construct the filter using an array of MxNameValueOperator objects.  
     * 
     * GIVEN: 
     *   (A==1 and B==2) or (C==3 and D==4) or E==5 or F==6 and G==7
     * THE ARRAY WOULD LOOK LIKE THIS:
     *   0,0   0,1   1,0   1,1   2,0   3,0   3,1
     *  A==1  B==2  C==3  D==4  E==5  F==6  G==7
     *  
     * WHERE THE FIRST DIMENSION IS 'OR' AND THE SECOND IS 'AND'
     * 
     * REQUIREMENT:
     * The 'or' indexes must be contiguous starting at zero, and the 'and' indexes
     * within each 'or' index must be unique and contiguous starting at zero.
     * 
     * OTHER REQUIREMENTS:
     * In addition to restrictions from MxNameValueOperator, the filter validation
     * restricts filters that have more than one condition on any given attribute unless the 
     * operator combinations are:
     *     (OPERATOR_GE and OPERATOR_LT)
     *  or (OPERATOR_LT and OPERATOR_GE)
     * 
     * @param filter_array The list of name/value/operator objects to construct the filter from.
     * 
     * @throws MxInvalidFilterException
     */
    public MxToolFilter( MxNameValueOperator[] filter_array )
    throws MxInvalidFilterException {
        DEBUG.enter("MxFilter(MxNameValueOperator[])");
        DEBUG.log("Adding " + filter_array.length + " operators");

        // This sizes every row to exactly its number of conditions. That is why the indexed stores
        // below cannot run out of bounds.
        validateAllocateArray( filter_array );

        for(int i=0; i < filter_array.length; i++) {

           MxNameValueOperator operator = filter_array[i];
           
           // Each condition is stored by reference at its own (OR, AND) position, so the input
           // order of filter_array does not matter.
           myOperands[operator.getOrIndex()][operator.getAndIndex()] = operator;

        }

        // Perform validation as if this filter was added incrementally so that
        // we don't have a different code path
        this.validate();

        DEBUG.exit("MxFilter(MxNameValueOperator[])");
    }
    

    /**
     * Get the filter type.
     */
    public MxFilterType_t getFilterType() {
     return myFilterType;
    }

    /**
     * Set the filter type.
     * 
     * @throws MxInvalidFilterException if filter type is invalid.
     */
    public void setFilterType(MxFilterType_t filterType)
    throws MxInvalidFilterException {
        DEBUG.enter( "setFilterType(MxFilterType_t)" );
        if (filterType == MxFilterType_t.FILTER_INVALID) {
            MxInvalidFilterException e = 
            new MxInvalidFilterException( MxInvalidFilterException.INVALID_OPERATOR );
            DEBUG.exception(e);
            DEBUG.exit( "setFilterType(MxFilterType_t)" );
            throw e;
        }
        // Conditions already added keep the type that add() gave them. Nothing here rechecks them
        // against the new type; validate() does that.
        myFilterType = filterType;
        DEBUG.exit( "setFilterType(MxFilterType_t)" );
    }
    
    /**
     * Checks whether this is an OR filter or not.
     */
    public boolean isOrFilter() {
        // True only when two or more OR rows are in use. A single row with several AND terms is
        // not an OR filter.
        return (myLastRowIndex > 0);
    }

    /**
     * Validate and set any local variables based on this array.
     */
    private void validateAllocateArray( MxNameValueOperator[] filter_array )
    throws MxInvalidFilterException {
        DEBUG.enter("MxFilter(MxNameValueOperator[])");

        /*
         * Validate the filter
         * 
         * Throw if the filter type isn't the same for all entries
         * Throw if an 'or' index is negative or the 'or' indexes aren't contiguous
         * Throw if an 'and' index is negative or the 'and' indexes aren't unique
         *   and contiguous
         * 
         * The filter type is taken from the first condition.
         */
        int numberOfConditions = filter_array.length;
        BitSet orIndexBits     = new BitSet(numberOfConditions);
        int uniqueOrIndexes    = 0;
        int filterTypesDiffer  = 0;
        int orIndexesIncorrect = 0;
        // The array must hold at least one condition.
        if (numberOfConditions == 0) {
            MxInvalidFilterException e =
            new MxInvalidFilterException( MxInvalidFilterException.INVALID_EMPTY );
            DEBUG.exception(e);
            DEBUG.exit("MxFilter(MxNameValueOperator[])");
            throw e;
        }
        MxFilterType_t filterType = filter_array[0].getFilterType();
        for( int i = 0; i < numberOfConditions; i++ ) {
            int orIndex = filter_array[i].getOrIndex();

            // Bail early - negative 'or' indexes aren't supported.
            if(orIndex < 0) {
                orIndexesIncorrect = -1;
                break;
            }

            if(orIndexBits.get(orIndex) == false) {
                uniqueOrIndexes = uniqueOrIndexes + 1;
            }
            orIndexBits.set(orIndex);
            // The flag stays 1 once any condition's type differs from the first one.
            filterTypesDiffer = filterTypesDiffer | (filterType != filter_array[i].getFilterType() ? 1 : 0);
        }
        
        if (filterTypesDiffer != 0 ||
            orIndexesIncorrect != 0 ||
            orIndexBits.length() != uniqueOrIndexes) {
            MxInvalidFilterException e = 
            new MxInvalidFilterException( MxInvalidFilterException.INVALID_RESTORE );
            DEBUG.exception(e);
            DEBUG.exit("MxFilter(MxNameValueOperator[])");
            throw e;
        }

        // Conditions are valid - now allocate the two-level array for OR rows, ANDs columns
        myFilterType = filterType;
        myOperands = new MxNameValueOperator[uniqueOrIndexes][];
        myNextColumnIndex = new int[uniqueOrIndexes];
        // Rows 0..uniqueOrIndexes-1 are all in use, so a single distinct OR index yields a non-OR
        // filter.
        myLastRowIndex = uniqueOrIndexes - 1;

        /*
         * For each OR row
         *   Validate AND columns
         *   Allocate column I/O object
         */
        int uniqueAndIndexes=0;
        int andIndexesIncorrect=0;
        int andIndexesNonunique=0;
        for( int i = 0; i <= myLastRowIndex; i++ ) {
            BitSet andIndexBits = new BitSet(numberOfConditions);
            uniqueAndIndexes = 0;

            int j=0;
            for( ; j < numberOfConditions; j++ ) {

                // Only conditions belonging to row i are counted. Contiguous OR indexes guarantee
                // each row has at least one condition.
                if(filter_array[j].getOrIndex() != i) continue;

                int andIndex = filter_array[j].getAndIndex();
                if(andIndex < 0) {
                    // Bail early - negative 'and' indexes aren't supported.
                    andIndexesIncorrect = -1;
                    break;
                }
                uniqueAndIndexes = uniqueAndIndexes + 1;
                
                if(andIndexBits.get(andIndex) != false) {
                    andIndexesNonunique = -1;
                    break;
                }
                andIndexBits.set(andIndex);
            }

            // Toss it if it was no good.
            if (andIndexesNonunique != 0 ||
                andIndexesIncorrect != 0 ||
                andIndexBits.length() != uniqueAndIndexes) {
                MxInvalidFilterException e = 
                new MxInvalidFilterException( MxInvalidFilterException.INVALID_RESTORE );
                DEBUG.exception(e);
                DEBUG.exit("MxFilter(MxNameValueOperator[])");
                throw e;
            }
            
            // Capture the end of the AND columns and allocate the internal arrays for the column index.
            myOperands[i] = new MxNameValueOperator[uniqueAndIndexes];
            // The next AND slot equals the number of terms, so the count doubles as the append
            // position.
            myNextColumnIndex[i]=uniqueAndIndexes;
        }

        DEBUG.exit("MxFilter(MxNameValueOperator[])");
    }

    /**
     * This method is for adding a name/value/operator object.  It should only
     * be used during manual filter construction.  Validate() should be called
     * before using the filter in any comparisons.
     * 
     * @param attrib_val_pair The name/value/operator object to add.
     * 
     * @throws MxInvalidFilterException
     */
    public void add( MxNameValueOperator attrib_val_pair )
    throws MxInvalidFilterException {
        DEBUG.enter( "add( MxNameValueOperator)" );

        // The condition is validated before any array is touched, so a rejected condition leaves
        // the filter unchanged.
        attrib_val_pair.validate();

        // Extend AND term arrays if they don't exist
        if (null == myOperands[myLastRowIndex]) {
            myOperands[myLastRowIndex] = new MxNameValueOperator[SIZE_INCREMENT];
        }

        // Expand our internal arrays if we need to
        if ( myOperands[ myLastRowIndex ].length == myNextColumnIndex[ myLastRowIndex ] ) {

            MxNameValueOperator[] new_array =
            new MxNameValueOperator[ myNextColumnIndex[myLastRowIndex] + SIZE_INCREMENT ];

            System.arraycopy( 
                myOperands[ myLastRowIndex ], 
                0, 
                new_array, 
                0, 
                myNextColumnIndex[ myLastRowIndex ] );

            myOperands[ myLastRowIndex ] = new_array;
        }

        // Propagate current filter type to the specific condition
        attrib_val_pair.setFilterType(myFilterType);

        // Put name/value/operator combination at end of the AND term
        attrib_val_pair.setAndIndex(myNextColumnIndex[ myLastRowIndex ]);
        attrib_val_pair.setOrIndex(myLastRowIndex);
        myOperands[ myLastRowIndex ][ myNextColumnIndex[ myLastRowIndex ] ] = attrib_val_pair;
        // Terms always go to the last open OR row. Use beginNextOrClause() to start a new one.
        myNextColumnIndex[ myLastRowIndex ] ++ ;

        DEBUG.exit( "add( MxNameValueOperator)" );
    }

    /**
     * This method determines whether the given tool's hardware, OS, or protocol
     * attribute values pass this filter.
     * 
     * @param attribute_container The container of name/value pairs to evaluate 
     *                            for filter compliance.
     * 
     * @return True if tool passes filter, and false otherwise.
     */
    public boolean passes( MxAttributeValue attribute_container ) {
        DEBUG.enter( "passes( MxAttributeValueIfc )" );

        boolean node_passes_filter = true;

        // OR over rows, AND within a row. A row with zero terms leaves the result true and matches
        // everything. A filter built with the type constructor and given no terms therefore passes
        // any input; validate() rejects only an empty last row.
        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {

            int lastColumnIndex = myNextColumnIndex[orIndex];
            int andIndex=0;
            node_passes_filter = true;
            
            for( ; andIndex < lastColumnIndex ; andIndex ++ ) {
    
                node_passes_filter = myOperands[orIndex][andIndex].passes( attribute_container );
                      
                if ( node_passes_filter == false )
                    break;
            }
            
            // All AND terms success for this OR condition - exit.
            if(node_passes_filter == true) break;
        }
        DEBUG.exit( "passes( MxAttributeValueIfc )" );
        return node_passes_filter;
    }


    /**
     * Start a new or clause if the current has elements. If it hasn't, the add
     * will start there.  This allows an empty OR at the end of the filter.
     */
    public void beginNextOrClause() {
        DEBUG.enter( "beginOrClause( )" );
        // A new row is started only when the current row has terms. Repeated calls without add()
        // therefore create no empty rows in the middle.
        if(myOperands[myLastRowIndex] != null) {
            myLastRowIndex = myLastRowIndex + 1;

            // Both arrays grow together by the same amount, so row r of myOperands always has its
            // term count at index r of myNextColumnIndex.
            if(myLastRowIndex >= myOperands.length) {
                MxNameValueOperator[][] new_table_array = 
                new MxNameValueOperator[myLastRowIndex + SIZE_INCREMENT][];
                System.arraycopy(
                    myOperands,     // source
                    0,              // srcPos
                    new_table_array,// dest
                    0,              // destPos
                    myOperands.length);
                myOperands = new_table_array;
                
                int[] new_index_array =
                new int[myLastRowIndex + SIZE_INCREMENT];
                System.arraycopy(
                    myNextColumnIndex,      // source
                    0,                      // srcPos
                    new_index_array,        // dest
                    0,                      // destPos
                    myNextColumnIndex.length);
                myNextColumnIndex = new_index_array;
            }
        }

        DEBUG.exit( "beginOrClause( )" );

    }

    /**
     * getArraySize will get the size that the array needs to be.
     * 
     * @return the number of entries in all of the filter's OR and AND conditions
     */
    private int getArraySize() {
     DEBUG.enter( "getArraySize( )" );

     int sizeNeeded = 0;
     
     for(int row=0; row <= myLastRowIndex; row++) {
      // Sums the term count of every row in use. Example: rows of 2, 2, 1 and 2 terms give 7.
      sizeNeeded = sizeNeeded + myNextColumnIndex[row];
     }

        DEBUG.exit( "getArraySize( )" );

     return sizeNeeded;
    }

    /**
     * asArray will combine and return the filter parts that have been added into
     * an array of MxNameValueOperator objects
     * 
     * NOTE: This method does not verify that the array represents the conditions
     *       delivered in that order.
     * 
     * @return the array of name/value/operator combinations composed during filter construction
     */
    public MxNameValueOperator[] asArray() {
        DEBUG.enter( "asArray( )" );
        MxNameValueOperator[] a = new MxNameValueOperator[getArraySize()];

        int destPos=0;
        for(int i=0; i <= myLastRowIndex && myOperands[i] != null; i++) {
            // Rows are copied in order, each followed by the next. The result can be fed back to
            // the array constructor, which clone() relies on.
            System.arraycopy(myOperands[i], 0, a, destPos, myNextColumnIndex[i]);
            destPos = destPos + myNextColumnIndex[i];
        }
       
        DEBUG.exit( "asArray( )" );

        return a;

    }

    /**
     * Get the filter as a string.
     * 
     * @return a String representation of the filter
     */
    public String toString() {
        DEBUG.enter( "toString()");
        StringBuffer str_buffer = new StringBuffer();

        // The outer parentheses appear only for OR filters. Each row is wrapped only when it has
        // more than one term. Example: "( (A and B) or C )".
        if (myLastRowIndex > 0) {
            str_buffer.append( PREFIX );
        }

        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {
            int lastColumnIndex = myNextColumnIndex[orIndex];
    
            if(lastColumnIndex > 1)
                str_buffer.append( PREFIX );
           
            for( int index=0; index < lastColumnIndex; index ++ ) {
                
                // add description to our string
                str_buffer.append( this.myOperands[orIndex][index].toString() );
                
                if( index < ( lastColumnIndex - 1 ) ) {
                    str_buffer.append( " " );
                    str_buffer.append( AND );
                    str_buffer.append( " " );
                }
            }

            if(lastColumnIndex > 1)
                str_buffer.append( SUFFIX );

            if(orIndex < myLastRowIndex) {
                str_buffer.append( " " );
                str_buffer.append( OR );
                str_buffer.append( " " );
            }
        }
        
        if (myLastRowIndex > 0)
            str_buffer.append( SUFFIX );

        DEBUG.exit( "toString()" );
        return str_buffer.toString();
    }

    /**
     * Determines if two filters are equivalent, i.e. they have the same type,
     * the same structure and equivalent conditions.
     * Returns true if yes, false otherwise.
     * 
     * @param other_object the other MxFilter being compared
     * 
     * @return true if semantically equivalent, false if not
     */
    public boolean isEquivalent(Object other_object) {
        DEBUG.enter( "isEquivalent(Object)" );
        boolean equivilent = true;

        if ( this == other_object ) {
            DEBUG.exit( "isEquivalent(Object)" );
            return true;
        }

        // Any object that is not an MxToolFilter fails this cast with ClassCastException.
        MxToolFilter a_filter = (MxToolFilter) other_object;

        // Bail hard and fast if they're dramatically different
        if (myFilterType != a_filter.myFilterType ||
            myLastRowIndex != a_filter.myLastRowIndex ) {
            DEBUG.exit( "isEquivalent(Object)" );
            return false;
        }

        // Make sure the number of AND columns is the same
        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {
            if (myNextColumnIndex[orIndex] != a_filter.myNextColumnIndex[orIndex]) {
                DEBUG.exit( "isEquivalent(Object)" );
                return false;
            }
        }

        for(int orIndex=0; orIndex <= myLastRowIndex && equivilent == true; orIndex++) {

            int length = myNextColumnIndex[orIndex];
            for( int i=0; i < length ; i++ ) {
                // Conditions are compared by position. The same terms in a different AND or OR
                // order count as different.
                if(! myOperands[orIndex][i].isEquivalent(a_filter.myOperands[orIndex][i]) ) {
                    equivilent = false;
                    break;
                }
            }
        }

        DEBUG.exit( "isEquivalent(Object)" );
        return equivilent;
    }

    
    /**
     * Determines if the given MxFilterOperator_t values pass operator combination validity
     * 
     * @param firstOperator
     * @param secondOperator
     * 
     * @return true if the operators are valid for each other
     */
    private boolean checkOperatorsValid(MxFilterOperator_t firstOperator, MxFilterOperator_t secondOperator) {

        // The only accepted repeat of an attribute within one row is the pair GE and LT, in either
        // order, which is a range on that attribute.
        if ((firstOperator.equals(MxFilterOperator_t.OPERATOR_GE) &&
             secondOperator.equals(MxFilterOperator_t.OPERATOR_LT)) ||
            (firstOperator.equals(MxFilterOperator_t.OPERATOR_LT) &&
                secondOperator.equals(MxFilterOperator_t.OPERATOR_GE))) {
            
            return true;
        } else {
            
            return false;
        }
    }
    
    /**
     * Take in a List of Strings that contain acceptable attribute names and check to see if all
     * attributes in the filter are in this List.
     * 
     * @param listOfAttribNames
     * 
     * @return true if all filter attributes in list, false if not all are valid
     */
    private boolean checkAttributeNamesInclude(List listOfAttribNames) {
        DEBUG.enter( "attributeNamesInclude( )" );

        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {
            
            int lastColumnIndex = myNextColumnIndex[orIndex];
    
            for( int index=0; index < lastColumnIndex ; index ++ ) {

                // Matching uses equals() on the attribute name, so the name must be in the list
                // exactly as written.
                if( listOfAttribNames.indexOf(myOperands[orIndex][index].getName()) < 0) {
                    DEBUG.exit( "attributeNamesInclude( )" );
                    return false;
                }
            }
        }
        
        DEBUG.exit( "attributeNamesInclude( )" );
        return true;
    }
    
    
    /**
     * Take in a List of Strings that contain unacceptable attribute names and check to see if any
     * attributes in the filter are in this List.
     * 
     * @param listOfAttribNames
     * 
     * @return true if no filter attributes in list, false if any of them are in the list
     */
    private boolean checkAttributeNamesExclude(List listOfAttribNames) {
        DEBUG.enter( "attributeNamesExclude( )" );

        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {
            
            int lastColumnIndex = myNextColumnIndex[orIndex];
    
            for( int index=0; index < lastColumnIndex ; index ++ ) {
                
                if( listOfAttribNames.contains(myOperands[orIndex][index].getName())) {
                    
                    DEBUG.exit( "attributeNamesExclude( )" );
                    return false;
                }
            }
        }
    
        DEBUG.exit( "attributeNamesExclude( )" );
        return true;
    }
    
    
    /**
     * For each AND term, if any of the attributes are repeated more than once, then check on the
     * operator combination.  If the MxFilterOperator_t values are invalid, then throw an exception
     * stating multiple values for an attribute aren't supported.
     * 
     * @throws MxInvalidFilterException if an invalid operator combination is detected.
     */
    private void validateMultipleAttributeConditions()
    throws MxInvalidFilterException {

        DEBUG.enter( "validateMultipleAttributeConditions( )" );

        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {

            int lastColumnIndex = myNextColumnIndex[orIndex];
            // The map is built fresh for each row. The same attribute may appear in different OR
            // rows without restriction.
            Map attributeOperatorMap = new HashMap();
    
            for(int andIndex=0; andIndex < lastColumnIndex ; andIndex ++ ) {
                
                MxNameValueOperator condition = myOperands[orIndex][andIndex];
                MxFilterOperator_t operator = (MxFilterOperator_t)
                attributeOperatorMap.get(condition.getName());
                
                if( operator == null ) {
                    // Each later use of a name is checked against the first operator stored for it
                    // in this row.
                    attributeOperatorMap.put( condition.getName(), condition.getOperator() );
                } else if( ! this.checkOperatorsValid(operator, condition.getOperator())) {
                    
                    MxInvalidFilterException e = 
                    new MxInvalidFilterException( MxInvalidFilterException.CONFLICTING_CONDITIONS );
                    DEBUG.exception(e);
                    DEBUG.exit( "validateMultipleAttributeConditions( )" );
                    throw e;
                }
            }
        }
        
        DEBUG.exit( "validateMultipleAttributeConditions( )" );
    }
    
    
    /**
     * Check that each attribute name in the filter belongs in this type of
     * filter.  I.e. don't accept hardware filters with software attribute names.
     * This method should be called after setting the filter type, but before
     * checking the combination sanity with validateMultipleAttributeConditions()
     * 
     * NOTE:  All filter types should be set BEFORE this call is made.
     * 
     * @throws MxInvalidFilterException if an attribute name doesn't belong in the
     *                                  filter type, or the filter type is unknown.
     */
    private void validateFilterType()
    throws MxInvalidFilterException {
        DEBUG.enter( "validateFilterType( )" );

        int a_error = -1;

        // Hardware and OS filters may only use names from their own list. Protocol filters work
        // the other way round: they may use any name except the filterable attributes.
        if ( myFilterType == MxFilterType_t.FILTER_HARDWARE ) {

            if( ! checkAttributeNamesInclude(MxNode.getHWAttributeNames())) {

                a_error = 5;
            }
        } else if ( myFilterType == MxFilterType_t.FILTER_OS ) {
            
            if( ! checkAttributeNamesInclude(MxNode.getOSAttributeNames())) {

                a_error = 5;
            }
            
       } else if ( myFilterType == MxFilterType_t.FILTER_PROTOCOL) {
    
           if( ! checkAttributeNamesExclude( MxNode.getFilterableAttributes() ) ) {

                a_error = 5;
           }
       } else {
            a_error = 4;
        }

        if( a_error != -1 ) {

            MxInvalidFilterException e = new MxInvalidFilterException( a_error );
            DEBUG.exception(e);
            DEBUG.exit( "validateFilterType( )" );
            throw e;
        }

        DEBUG.exit( "validateFilterType( )" );
    }
    
    /**
     * Validate the filter, all contents, and all combinations - throws
     * exception if there is a problem.
     * 
     * NOTE:  All filter types and conditions should be set BEFORE this call is
     *        made.
     * 
     * @throws MxInvalidFilterException if the last OR clause is empty
     * @throws MxInvalidFilterException if a filter combination is detected 
     *                                  where the operators are bad combos
     * @throws MxInvalidFilterException if an attribute name in a condition
     *                                  doesn't belong in the specified filter type
     * @throws MxInvalidFilterException if filter type contradicts conditions
     * @throws MxInvalidFilterException if any condition fails its own validation
     */
    public void validate()
    throws MxInvalidFilterException {

        DEBUG.enter( "validate( )" );

        // Type checks run before combination checks, because the combination rule only makes sense
        // for names that belong to this filter type.
        validateFilterType();
        validateMultipleAttributeConditions();

        // This rejects an empty last row, such as one opened by beginNextOrClause() and never
        // filled. passes() would otherwise match every input through that row.
        if(myNextColumnIndex[myLastRowIndex] == 0) {
            MxInvalidFilterException e = 
            new MxInvalidFilterException( MxInvalidFilterException.INVALID_EMPTY );
            DEBUG.exception(e);
            DEBUG.exit( "validate( )" );
            throw e;
        }

        for(int orIndex=0; orIndex <= myLastRowIndex; orIndex++) {
            int lastColumnIndex = myNextColumnIndex[orIndex];
    
            for( int index=0; index < lastColumnIndex; index ++ )
                myOperands[orIndex][index].validate();
        }

        DEBUG.exit( "validate( )" );

    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        DEBUG.enter("clone()");
        MxToolFilter cloned_filter = null;

        // Each condition is cloned, so the copy shares no condition objects with this filter. It
        // is then rebuilt through the array constructor, which validates it again.
        MxNameValueOperator[] filter_data = this.asArray();

        MxNameValueOperator[] cloned_data = new MxNameValueOperator[filter_data.length];
        for (int i = 0; i < filter_data.length; i++) {
            cloned_data[i] = (MxNameValueOperator) filter_data[i].clone();
        }

        try {
            cloned_filter = new MxToolFilter(cloned_data);
        } catch (MxInvalidFilterException mifex) {
            // If the rebuilt filter fails validation, the original instance itself is returned, so
            // the caller gets a shared object instead of a copy.
            cloned_filter = this;
        }

        DEBUG.exit("clone()");
        return cloned_filter;
    }

}
