package obvatia.uhfmonitor.util;

import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Logger for different layers or modules of the website.
 *
 */
public class Logger
{

	
  public final static void log(String msg) {
    System.out.println(msg);
  }
  /**
   * 
   * @param msg any important message that must be written to the log
   * @param th the exception whose stack trace will be displayed
   */
  public final static void log(String msg, Throwable th) {
    System.out.println(msg);
    // The message goes to standard output and the stack trace to standard error, so the two may
    // interleave.
    th.printStackTrace();
  }
  /**
   * 
   * @param msg debug message
   */
  public final static void debug(String msg) {
    if (Constants.DEBUG==1){
      FacesContext ctx= FacesContext.getCurrentInstance();
      // request param access, none outside a faces request
      ExternalContext context = ctx == null ? null : ctx.getExternalContext();
      // getSession() with no argument creates a session when none exists, so a debug call can
      // start one.
      HttpSession session = context == null ? null : ((HttpServletRequest) context.getRequest()).getSession();
      
      
      String viewID="-";
      
      UIViewRoot viewRoot=null;
      if(ctx!=null){
    	  viewRoot=ctx.getViewRoot();
      }
      if(viewRoot!=null){
        viewID = viewRoot.getViewId();
      }
      // Line format is session id (or "-1"), then view id (or "-"), then the message.
      System.out.println((session == null ? "-1" : session.getId()) + " view ID : "
          + viewID + " " + msg);
    }
    
  }
  
}
