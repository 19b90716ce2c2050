/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.hp.mx.event;

class MxEventType_t$1 {
}
