package com.hp.mx.portal.ui;

import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Page bean of the login and error pages: holds the locale of the browser's
 * request, with which the pages choose their message bundle.
 */
public class MxLoginBean implements Serializable
{
    /**
     * The locale of the last request; the machine's default until one is set.
     */
    private Locale myLocale = Locale.getDefault();

    /**
     * Public no-argument constructor, as beans need.
     */
    public MxLoginBean()
    {
    }

    /**
     * Takes the locale the browser asked for in the request (its
     * Accept-Language header, or the server's default without one).
     *
     * @param request the request of the page
     */
    public void setLocale(HttpServletRequest request)
    {
        myLocale = request.getLocale();
    }

    /**
     * Returns the locale of the last request.
     *
     * @return the locale
     */
    public Locale getLocale()
    {
        return myLocale;
    }
}
