/*
 * Renders the page shown after a rejected login: a banner, then one link back to the application
 * root whose text is the localized invalid-credentials message. _jspService runs the one-time
 * init, gets a page context from the JSP factory, and takes or creates a session-scoped login bean
 * whose locale picks the mxglobal resource bundle. Any failure goes to the page context's
 * exception handling, and the page context is released once the factory was obtained.
 */
package com.hp.mx.root.jspc;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import javax.servlet.jsp.JspException;

public class error extends HttpJspBase {

    public error( ) {
    }

    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }


    // Service the request
    //
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletConfig config = null;
        HttpSession session = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        java.lang.Object __page = null;

        try {

            // _jspx_inited is static, so the empty init runs at most once per class; the second
            // check inside the lock stops two first requests from both running it.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments ask for no error page URL, a session, an 8192-byte output buffer and
            // auto-flush; the session is required because the bean below lives in session scope.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write("\n");

            String beanInstanceName = null;
            com.hp.mx.portal.ui.MxLoginBean loginBean = null;
            // Locking the session makes lookup and creation one step, so two concurrent requests
            // in the same session share a single login bean rather than each storing its own.
            synchronized (session) {
                // Scope 3 is session scope; a bean left there by an earlier page in the session is
                // reused as is.
                loginBean = (com.hp.mx.portal.ui.MxLoginBean) pageContext.getAttribute("loginBean", 3);
                if (loginBean == null) {
                    java.lang.Class beanClass = null;

                    try {
                        loginBean = (com.hp.mx.portal.ui.MxLoginBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.hp.mx.portal.ui.MxLoginBean");
                    }
                    catch (java.lang.ClassNotFoundException x) {
                        throw new java.lang.InstantiationException(x.getMessage());
                    }
                    catch (Exception x) {
                        throw new javax.servlet.ServletException(" Cannot create bean of class " + "com.hp.mx.portal.ui.MxLoginBean", x);
                    }
                    pageContext.setAttribute("loginBean", loginBean, 3);
                }
            }

            out.write("\n\n");

	    // setLocale is given the request before getLocale is read for the bundle lookup.
	    loginBean.setLocale(request);	    
    
	java.util.ResourceBundle rb = java.util.ResourceBundle.getBundle
	                  ("mxglobal", loginBean.getLocale());
            out.write("\n\n<html>\n   <head>\n      <title>HP Servicecontrol Manager</title>\n      <link type='text/css' rel='stylesheet' href='/mxportal/css/MxPortalEx.css'>\n      <link type='text/css' rel='stylesheet' href='/mxportal/css/MxPortal.css'>\n      <link type='text/css' rel='stylesheet' href='/mxtaglibs/css/MxLink.css'>\n   </head>\n\n<body class=\"body-flush-fit\">\n\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr>\n        <td class=\"header-links\" valign=\"top\"><img src=\"/images/banner-1.gif\"></td>\n        <td width=\"100%\" class=\"header-links\" nowrap>&nbsp;</td>\n        <td><img src=\"/images/banner-2.jpg\"></td>\n    </tr>\n</table>\n\n<br><br><br>\n\n<center>\n\n");
                String ctxPath = request.getContextPath();
		// An empty context path means the application sits at the server root, so the link targets
		// "/"; otherwise it targets the context path itself, e.g. "/app".
		if (ctxPath!= null && ctxPath.compareTo("") == 0) {
            out.write("\n        <a class=\"mxlink\" href=\"/\">\n");
		}
		else {
            out.write("\n        <a class=\"mxlink\" href=\"");
out.print( request.getContextPath());
            out.write("\">\n");
		}
            out.write("\n       \n&raquo;&nbsp;");
out.print((String)(rb.getString("error.invalid-credentials")));
            out.write("\n</a>\n<br><br>\n</center>\n\n</body>\n</html>\n");
        } catch (Throwable t) {
            // Output still in the buffer is discarded so the error handling does not follow a
            // partly written page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
