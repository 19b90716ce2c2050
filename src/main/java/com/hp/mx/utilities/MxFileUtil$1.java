/*
 * Empty package-private class that declares no fields, methods or behavior.
 */
package com.hp.mx.utilities;

class MxFileUtil$1 {
}
