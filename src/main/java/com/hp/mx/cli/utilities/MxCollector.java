/*
 * Describes one pluggable collector by its name, class name, jar URLs and the names of the
 * collectors it must follow, and runs it against a queued node. The caller must set the class
 * loader before identify is called. Each identify call loads the class through that loader, makes
 * a new instance, gives it the stored callback and lets it identify the node. Reflection failures
 * become collector exceptions that carry the collector name.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.cli.exceptions.MxCollectorIllegalAccessException;
import com.hp.mx.cli.exceptions.MxCollectorInstantiationException;
import com.hp.mx.cli.exceptions.MxMissingCollectorException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a particular collector. Includes the class information (name, location), the name of the collector and if
 * it should run after some other collectors.
 */
public class MxCollector
{
	private static final String TRACER_NAME = "MxCollector";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	private String myName = null;
	private String myClassName = null;
	private URL[] myJarURLs = null;
	/**
	 * Names (Strings) of the collectors that MxCollectors.sort must place before this one. It
	 * starts as an empty list, which means no ordering constraint, and sort reads it without a
	 * null check.
	 */
	private List mySortAfter;
	/**
	 * Passed to every fresh collector instance in identify; it stays null until setCallback is
	 * called.
	 */
	private MxIdentifyCallback myCallback;
	private URLClassLoader myClassLoader;

	public MxCollector()
	{
		mySortAfter = new LinkedList();
		myCallback = null;
		myClassLoader = null;
	}

	public void setName(String name)
	{
		myName = name;
	}

	public String getName()
	{
		return myName;
	}

	public void setClassName(String className)
	{
		myClassName = className;
	}

	public String getClassName()
	{
		return myClassName;
	}

	public void setJarURLs(URL[] jarURLs)
	{
		myJarURLs = jarURLs;
	}

	public URL[] getJarURLs()
	{
		return myJarURLs;
	}

	public void setSortAfter(List sortAfter)
	{
		mySortAfter = sortAfter;
	}

	public List getSortAfter()
	{
		return mySortAfter;
	}

	public void setClassLoader(URLClassLoader classLoader)
	{
		myClassLoader = classLoader;
	}

	public void identify(MxQueueNode node) throws MxMissingCollectorException, MxCollectorIllegalAccessException, MxCollectorInstantiationException
	{
		DEBUG.enter("identify()");
		// A new instance is made on each call, so state that one identification leaves in the
		// collector object does not carry over to the next.
		MxIdentify collector = getCollector();
		collector.setCallback(myCallback);
		collector.identifyNode(node);
		DEBUG.exit("identify()");
	}

	public void setCallback(MxIdentifyCallback mxIdentifyCallback)
	{
		DEBUG.enter("setCallback()");
		myCallback = mxIdentifyCallback;
		DEBUG.exit("setCallback()");
	}

	protected MxIdentify getCollector() throws MxMissingCollectorException, MxCollectorIllegalAccessException, MxCollectorInstantiationException
	{
		DEBUG.enter("getCollector()");
		MxIdentify collector = null;

		try
		{
			// setClassLoader must have been called first, because the class is looked up only
			// through this loader.
			MxAssert.assertTrue(myClassLoader != null);
			// newInstance needs an accessible no-argument constructor. A loaded class that is not
			// an MxIdentify fails the cast with a ClassCastException, which is not caught here.
			collector = (MxIdentify)(myClassLoader.loadClass(myClassName).newInstance());
		}
		catch (ClassNotFoundException e)
		{
			MxMissingCollectorException e1 = new MxMissingCollectorException(myName);
			DEBUG.exception(e1);
			DEBUG.exit("getCollector()");
			throw e1;
		}
		catch (IllegalAccessException e)
		{
			MxCollectorIllegalAccessException e1 = new MxCollectorIllegalAccessException(myName);
			DEBUG.exception(e1);
			DEBUG.exit("getCollector()");
			throw e1;
		}
		catch (InstantiationException e)
		{
			MxCollectorInstantiationException e1 = new MxCollectorInstantiationException(myName);
			DEBUG.exception(e1);
			DEBUG.exit("getCollector()");
			throw e1;
		}

		DEBUG.exit("getCollector()");
		return collector;
	}
}
