package com.hp.mx.object;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each key holds either one String or a StringList of Strings. A name like "host[2]" reaches
 * element 2 of the list stored under "host". Of all the methods, only size() is synchronized.
 */
public class MxClientAttributesMap implements Serializable, Cloneable {

  private static final String TRACER_NAME = "MxClientAttributeMap";

  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  // The constant for denoting an array index is the square bracket...
  public static final String ARRAY_START = "[";

  public static final String ARRAY_END = "]";

  private Map myMap = new HashMap();

  /**
   * @param aName String
   * @return String
   */
  public String get(String aName) {
    // An exact key match wins, and for a list it gives element 0. Otherwise "name[i]" gives
    // element i, and an index past the end throws IndexOutOfBoundsException.
    String returnVal = null;
    Object tempObject = null;

    tempObject = myMap.get(aName);

    // Two options here, either it is null or stored
    // as a single String
    if (null != tempObject) {
      if (tempObject instanceof String) {
        returnVal = (String) tempObject;
      } else {
        returnVal = (String) ((List) tempObject).get(0);
      }
    } else {
      // Try getting this straight from the array
      ParsedName fields = parseName(aName);
      if (null != fields) {

        if ((tempObject = myMap.get(fields.myRealName)) != null) {
          // Get the object at the specified index
          returnVal = (String) ((List) tempObject).get(fields.myArrayIndex);
        }
      }
    }
    return returnVal;
  }

  /**
   * @param aName String
   * @param aValue String
   */
  public void put(String aName, String aValue) {
    Object tempObject = null;

    // A list element is replaced when the index is inside the list. It is appended when the index
    // equals the size or is -1. For example, with ["a"], "k[1]" appends, but "k[3]" throws
    // IndexOutOfBoundsException.
    tempObject = myMap.get(aName);

    // Two options here, either it is null or stored
    // as a single String
    if (null != tempObject) {
      if (tempObject instanceof String) {
        // Replace the String in the master...
        myMap.put(aName, aValue);
      } else {
        // Stored as a list, so replace the first value
        ((List) tempObject).set(0, aValue);
      }
    } else {
      // Try getting this straight from the array
      ParsedName fields = parseName(aName);
      if (null != fields) {

        List tempList = (List) myMap.get(fields.myRealName);
        // The list is made on first indexed put, so "k[0]" on an absent key starts a new list.
        if (null == tempList) {
          tempList = new StringList();
          myMap.put(fields.myRealName, tempList);
        }

        // Using the index use a certain logic - set or append

        if (tempList.size() == fields.myArrayIndex || -1 == fields.myArrayIndex) {
          tempList.add(aValue);
        } else {
          tempList.set(fields.myArrayIndex, aValue);
        }
      } else {
        myMap.put(aName, aValue);
      }
    }
  }

  /**
   * This method will add the value to the specified name. If there isn't
   * currently a value in the map for the specified name it will be added as a
   * single valued tag. If there is already a value there will be an array
   * created and the new value will be added there.
   * 
   * @param aName
   *          String
   * @param aValue
   *          String
   */
  public void add(String aName, String aValue) {
    Object tempObject = null;

    // The first value is stored as a plain String. A second value turns the entry into a list, so
    // add("k","x") then add("k","y") gives ["x","y"].
    tempObject = myMap.get(aName);

    if (null != parseName(aName)) {
      throw new IllegalArgumentException("The name cannot contain array notation for add()");
    }
    // If there is nothing there yet....
    if (null == tempObject) {
      myMap.put(aName, aValue);
    } // Otherwise the values get stored as a list
    else {
      if (tempObject instanceof String) {
        // First I need to store the current String value...
        String loVal = (String) tempObject;
        // replace the String in the map with a new list...
        StringList tempList = new StringList();

        tempList.add(loVal);
        tempList.add(aValue);
        myMap.put(aName, tempList);
      } else {
        ((List) tempObject).add(aValue);
      }
    }
  }

  /**
   * Returns for the specified name (key) a List of all of the values found
   * against that name in the map. As values are already added (at the time of
   * input) as lists this method will just return the List object. If, however,
   * the value was stored as a single String then a List will be created and
   * this will be returned.
   * 
   * @param aName
   *          String
   * @return List
   */
  public List getList(String aName) {
    List list = null;
    Object obj = myMap.get(aName);
    if (null != obj) {
      // A single String is wrapped in a new list, so changes to that list do not reach the map. A
      // stored list is returned as it is, so changes to it write through.
      if (obj instanceof String) {
        list = new StringList();
        list.add(0, obj);
      } else {
        list = (List) obj;
      }
    }

    return list;
  }

  /**
   * 
   * @param aName
   *          String
   * @param aList
   *          List
   */
  public void putList(String aName, List aList) {

    if (null != parseName(aName)) {
      throw new IllegalArgumentException("The name cannot contain array notation for putList()");
    }
    // An empty list is ignored and any existing value is kept. A StringList is stored by
    // reference, and any other list is copied element by element.
    if (0 != aList.size()) {
      // You can put it in directly if it is a StringList
      if (aList instanceof StringList) {
        myMap.put(aName, aList);
      } else {
        myMap.put(aName, new StringList(aList));
      }
    }
  }

  /**
   * Removes the value associated with the specified name from the attribute
   * list.
   * 
   * @param aName
   *          String The name that is associated with the value to be removed.
   * @return The value that was removed or <code>null</code> if no value was
   *         found.
   */
  public String remove(String aName) {

    String returnVal = null;
    Object tempObject = null;

    tempObject = myMap.get(aName);

    // Two options here, either it is null or stored
    // as a single String
    if (null != tempObject) {
      if (tempObject instanceof String) {
        returnVal = (String) tempObject;
        myMap.remove(aName);
      } else {
        List tempList = (List) tempObject;

        // Take the first one
        returnVal = (String) tempList.get(0);
        // Remove it from the list
        tempList.remove(0);
        // If there aren't any more then remove the entry from the map
        if (0 == tempList.size()) {
          myMap.remove(aName);
        }
      }
    } else {
      // Try getting this straight from the array
      ParsedName fields = parseName(aName);
      if (null != fields) {

        if ((tempObject = myMap.get(fields.myRealName)) != null) {
          List tempList = (List) tempObject;

          // Get the object at the specified index
          returnVal = (String) tempList.get(fields.myArrayIndex);
          tempList.remove(fields.myArrayIndex);

          // If there aren't any more then remove the entry from the map
          if (0 == tempList.size()) {
            myMap.remove(fields.myRealName);
          }
        }
      }
    }
    return returnVal;
  }

  /**
   * Removes the value from the map if that specific entry exists. If there is
   * more than one value under the specified tag then ALL of them will be
   * searched.
   * 
   * @param aName
   *          String
   * @param aValue
   *          String
   * @return boolean
   */
  public boolean removeValue(String aName, String aValue) {
    boolean wasRemoved = false;

    // The name must not use array notation.
    if (null == parseName(aName)) {
      Object tempObject = null;

      tempObject = myMap.get(aName);
      // Two options here, either it is null or stored
      // as a single String
      if (null != tempObject) {
        if (tempObject instanceof String) {
          String loString = (String) tempObject;
          if (loString.equals(aValue)) {
            myMap.remove(aName);
            wasRemoved = true;
          }
        } else {
          List aList = (List) tempObject;
          if (aList.contains(aValue)) {
            // List.remove(Object) takes out one match per call, so this loop repeats until every
            // copy of aValue is gone.
            while (true == aList.remove(aValue))
              ;
            wasRemoved = true;
          }
          if (0 == aList.size()) {
            myMap.remove(aName);
          }
        }
      }
    } else {
      throw new IllegalArgumentException("The name cannot contain array notation for removeList()");
    }

    return wasRemoved;
  }

  /**
   * Removes the list of values from the map.
   * 
   * @param aName
   *          String
   * @return List
   */
  public List removeList(String aName) {
    List list = null;
    Object obj = myMap.get(aName);

    if (null != parseName(aName)) {
      throw new IllegalArgumentException("The name cannot contain array notation for removeList()");
    }

    // Single String values are left in the map
    if (null != obj) {
      // A single String value gives null and stays in the map.
      if (!(obj instanceof String)) {
        list = (List) obj;
        myMap.remove(aName);
      }
    }

    return list;
  }

  /**
   * Takes the entry currently associated with the map and returns it as an
   * array.
   * 
   * @return MxNameValuePair[] The array of all pairs currently stored in the
   *         map.
   */
  public MxNameValuePair[] toArray() {
    DEBUG.enter("toArray()");
    MxNameValuePair[] returnVal = null;

    // Keys that hold lists are written as "name[i]". Single values take a running index, and list
    // elements take their position in the list, so index values repeat across keys. Order follows
    // HashMap iteration.
    List tempList = new ArrayList(myMap.size() * 2);
    MxNameValuePair tempPair;
    String tempKey;
    Object tempObject;
    int overIter = 0;

    Iterator iter = myMap.keySet().iterator();
    while (iter.hasNext()) {
      tempKey = (String) iter.next();
      tempObject = myMap.get(tempKey);

      // Okay, we found it so either it is a singleton...
      if (tempObject instanceof String) {
        DEBUG.log("Value was a single-valued attribute from the next on the map.");
        tempPair = new MxNameValuePair(tempKey, (String) tempObject);
        tempPair.setIndex(overIter++);
        tempList.add(tempPair);
      } else {
        // Well, it's an array
        List loList = (List) tempObject;
        int index = 0;

        Iterator iterList = loList.iterator();
        while (iterList.hasNext()) {
          String loString = (String) iterList.next();
          StringBuffer keyBuffer = new StringBuffer(tempKey);

          keyBuffer.append(ARRAY_START);
          keyBuffer.append(index);
          keyBuffer.append(ARRAY_END);
          DEBUG.log("Value was taken from the next on a list.");
          tempPair = new MxNameValuePair(keyBuffer.toString(), loString);
          tempPair.setIndex(index);
          tempList.add(tempPair);
          index++;
        }
      }
    }
    returnVal = (MxNameValuePair[]) tempList.toArray(new MxNameValuePair[0]);

    return returnVal;
  }

  /**
   * Takes the array and creates a new (or overwrites) the name value pairs in
   * this class. Values that are currently there won't be overwritten unless
   * duplicate values are being added.
   * 
   * @param anArray
   *          MxNameValuePair[]
   */
  public void fromArray(MxNameValuePair[] anArray) {

    for (int i = 0; i < anArray.length; i++) {
      MxNameValuePair tempPair = anArray[i];
      // This goes through put(), so "name[i]" pairs rebuild a list only when they arrive in index
      // order 0, 1, 2..., as toArray() gives them.
      put(tempPair.getName(), tempPair.getValue());
    }
  }

  private ParsedName parseName(String aName) {
    ParsedName returnVal = null;

    // Find the array start...
    int startIndex = aName.indexOf(ARRAY_START);
    if (-1 != startIndex) {
      // From there find the array end....
      int endIndex = aName.indexOf(ARRAY_END);
      if (endIndex > startIndex + 1) {
        // Parse out the index...
        String indexString = aName.substring(startIndex + 1, endIndex);

        returnVal = new ParsedName();
        returnVal.myArrayIndex = Integer.parseInt(indexString);

        returnVal.myRealName = aName.substring(0, startIndex);
      }
    }

    return returnVal;
  }

  // *************************************************************************
  // Class overrides
  // *************************************************************************

  public Object clone() {
    MxClientAttributesMap newObject = new MxClientAttributesMap();

    // Copying through toArray/fromArray gives the clone its own lists. A one-element list stays a
    // list, because it comes back as "k[0]".
    newObject.fromArray(this.toArray());

    return newObject;
  }

  /**
   * Counts values, not keys. For example, {"a":"x", "b":["y","z"]} gives 3.
   */
  public synchronized int size() {
    int returnVal = 0;
    Iterator iter = myMap.keySet().iterator();

    while (iter.hasNext()) {
      String key = (String) iter.next();

      Object value = myMap.get(key);

      // It was a singleton value...
      if (value instanceof String) {
        returnVal++;
      } else {
        returnVal += ((List) value).size();
      }
    }
    return returnVal;
  }

  /**
   * Compares this map with another MxClientAttributesMap. The maps are equal
   * when they hold the same number of values and every name/value pair of this
   * map is found with the same value in the other map.
   * 
   * @param aMap
   *          The incoming MxClientAttributesMap object to be compared against
   *          this one.
   * @return result True if they match, else false
   * @throws ClassCastException
   *           if the incoming object is of a different class
   */
  public boolean equals(Object aMap) {
    boolean result = false;
    MxNameValuePair[] aList;
    String nameStr, valueStr;
    MxClientAttributesMap incoming;

    //Verify that the incoming object is of the same class as this one
    if (this.getClass() == aMap.getClass()) {

      incoming = (MxClientAttributesMap) aMap;

      //If both have the same size()....
      if (size() == incoming.size()) {

        //Start setting the boolean (result) to true...
        aList = toArray();
        result = true;

        //The first instance of an anomoly will set the boolean to false; exit the loop
        for (int i = 0; i < aList.length; i++) {
          
          nameStr = aList[i].getName();   //Name from this map
          valueStr = aList[i].getValue();  //Value from this map

          String incomingValue = incoming.get(nameStr);
          if (incomingValue == null || !incomingValue.equals(valueStr)) {
            result = false;
            break;
          }
        }
      }
    } else {
      throw new ClassCastException("Expected : " + this.getClass().getName() + " but got : "
          + aMap.getClass().getName());
    }

    return result;
  }

  // *************************************************************************
  // Inner class overrides
  // *************************************************************************
  private static class StringList extends ArrayList {
    private final static int DEFAULT_LIST_SIZE = 5;

    private StringList() {
      super(DEFAULT_LIST_SIZE);
    }

    /**
     * Copies through add(), so every element of aList is cast to String.
     */
    private StringList(List aList) {
      super(aList.size());

      for (int i = 0; i < aList.size(); i++) {
        add(aList.get(i));
      }
    }

    public void add(int aIndex, Object anObject) {
      super.add(aIndex, (String) anObject);
    }

    public boolean add(Object anObject) {
      return super.add((String) anObject);
    }

    public Object set(int anIndex, Object anObject) {
      return super.set(anIndex, (String) anObject);
    }

    public boolean addAll(Collection anObject) {
      throw new UnsupportedOperationException("The addAll() method is not supported for this list.");
    }

    public boolean addAll(int aIndex, Collection anObject) {
      throw new UnsupportedOperationException("The addAll() method is not supported for this list.");
    }
  }

  /**
   * Inner class for breaking down the index from the name.
   * 
   */
  private static class ParsedName {
    private String myRealName;

    private int myArrayIndex;
  }

}
