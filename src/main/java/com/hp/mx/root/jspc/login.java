/*
 * Serves the login form for container form authentication, or, for a plain HTTP request, only a
 * script that sends the browser to an HTTPS address. _jspService runs the one-time init, gets a
 * page context, and takes or creates a session-scoped login bean whose locale picks the mxglobal
 * bundle. On a secure request that bundle supplies the labels and button text, and the form posts
 * j_username and j_password to j_security_check. jsEscape is used only to place the server name
 * inside the redirect script.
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

public class login extends HttpJspBase {

    public login( ) {
    }

    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    private static String jsEscape(String s) {
        String in = String.valueOf(s);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == ':' || c == '[' || c == ']') {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        return sb.toString();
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
            // check inside the lock keeps two first requests from both running it.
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
            // The arguments ask for no error page URL, a session, an 8192-byte buffer and
            // auto-flush; the session is needed because the login bean is kept in session scope.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write("\n");

            String beanInstanceName = null;
            com.hp.mx.portal.ui.MxLoginBean loginBean = null;
            // Locking the session makes lookup and creation one step, so concurrent requests in
            // one session share a single bean stored under scope 3, session scope.
            synchronized (session) {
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

	    loginBean.setLocale(request);	    
    
	java.util.ResourceBundle rb = java.util.ResourceBundle.getBundle
	                  ("mxglobal", loginBean.getLocale());
                 
		// Plain HTTP requests are sent to the secure port instead of the form.
		if (!request.isSecure()) {
		   
		   String secureRedirectURL = new StringBuffer()
		        .append("https://")
		        .append(jsEscape(request.getServerName()))
		        .append(":")
		        .append(rb.getString("login.secure-port"))
		        .append("/")
		        .toString();
		   // location.replace, unlike assigning the location, leaves this HTTP page out of the
		   // browser history, so Back does not return to it; no form is written on this path.
		   out.println("<script>document.location.replace('" + secureRedirectURL + "')</script>");	
		} else {
		
	       //
	       //  get the text for the token parameters on the ui
	       //
		   String text_logon  = rb.getString("login.logon-secure");
		   // Each lookup throws MissingResourceException when its key is absent, and the catch
		   // below passes that to the page context.
		   String text_user   = rb.getString("login.username");
	       String text_passwd = rb.getString("login.password");
       
    
            // The page script disables the submit button on submit so the form is not posted
            // twice, and focuses the user name field on load.
            out.write("\n\n<html>\n   <head>\n      <title>HP Servicecontrol Manager</title>\n      <link type='text/css' rel='stylesheet' href='/mxportal/css/MxPortalEx.css'>\n      <link type='text/css' rel='stylesheet' href='/mxportal/css/MxPortal.css'>\n      <link type='text/css' rel='stylesheet' href='/mxtaglibs/css/MxLink.css'>\n   </head>\n\n<body class=\"body-flush-fit\" onLoad=\"logon_onLoad()\">\n\n<script language=\"JavaScript\" type=\"text/javascript\">\nfunction myOnSubmit()\n{\n    document.getElementById(\"ID_LOGON\").disabled = true;\n    return true;\n}\n\nfunction logon_onLoad()\n{\n    document.myform.j_username.focus();\n}\n</script>\n\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr>\n        <td class=\"header-links\" valign=\"top\"><img src=\"/images/banner-1.gif\"></td>\n        <td width=\"100%\" class=\"header-links\" nowrap>&nbsp;</td>\n        <td><img src=\"/images/banner-2.jpg\"></td>\n    </tr>\n</table>\n\n<br><br>\n\n<center>\n<form name=myform method=\"POST\" action='");
// encodeURL may append the session ID when cookies are not in use, so the container can tie the
// posted credentials to this session.
out.print( response.encodeURL("j_security_check") );
            out.write("' onSubmit=\"return myOnSubmit()\" >\n   <table border=\"0\" cellspacing=\"2\" cellpadding=\"0\">\n      <tr>\n         <td>");
out.print(text_user);
            out.write("</td>\n         <td><input type=\"text\" name=\"j_username\" style=\"width:200\"></td>\n      </tr>\n      <tr>\n         <td>");
out.print(text_passwd);
            out.write("</td>\n         <td><input type=\"password\" name=\"j_password\" style=\"width:200\"></td>\n      </tr>\n      <tr>\n         <td></td>\n         <td align=\"left\"><input id=\"ID_LOGON\" type=\"submit\" class=\"button-logon\" value=\"");
out.print(text_logon);
            out.write("\" ></td>\n      </tr>\n   </table>\n</form>\n</center>\n\n</body>\n</html>\n");

	}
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
