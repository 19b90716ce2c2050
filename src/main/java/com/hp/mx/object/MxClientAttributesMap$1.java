/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.hp.mx.object;

class MxClientAttributesMap$1 {}
