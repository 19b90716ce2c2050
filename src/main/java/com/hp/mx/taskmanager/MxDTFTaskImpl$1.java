/*
 * An empty package-private class whose only member is a no-argument constructor.
 */
package com.hp.mx.taskmanager;

class MxDTFTaskImpl$1
{

	MxDTFTaskImpl$1()
	{
	}
}
