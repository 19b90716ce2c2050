/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.hp.mx.taskmanager;

class MxTaskState_t$1 {}
