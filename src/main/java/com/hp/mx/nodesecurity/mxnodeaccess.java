/*
 * Command-line tool that adds, removes or lists node access credentials. main checks the arguments
 * with verify and reads the operation from the first argument. processInputArgs then fills the
 * flag and value fields from the remaining options. The chosen operation reads those fields and
 * calls the controller that the factory returns. The fields are state shared between parsing and
 * the operation, so processInputArgs must run before addCredential, removeCredential or
 * listCredentials.
 */
package com.hp.mx.nodesecurity;

import java.util.Hashtable;
import java.util.Vector;

public class mxnodeaccess {

  private final static boolean    DEBUG            = false;

  /**
   * Target node given to the command-line credential in addCredential when no -n option was
   * parsed.
   */
  private static final String     DEFAULT          = "@default1";

  boolean                         m_add            = false;

  boolean                         m_remove         = false;

  boolean                         m_list           = false;

  boolean                         m_node           = false;

  boolean                         m_protocol       = false;

  boolean                         m_credential     = false;

  boolean                         m_file           = false;

  String                          m_protocolString = null;

  String                          m_credentialString = null;

  /**
   * Text before the first colon of the -c value, passed on as the username; m_credentialTwo holds
   * the rest, passed on as the password.
   */
  String                          m_credentialOne = null;

  String                          m_credentialTwo = null;

   

  String                          m_nodeString     = null;

  String                          m_fileString     = null;

  MxToken                         m_tok            = null;

  MxNodeAccessControllerFactory   m_cncf           = null;

  MxNodeAccessController          m_cnc            = null;

  MxCredential                    m_mxcredential   = null;

  MxNodeSecurityUtils             util             = null;

  public mxnodeaccess() throws Exception {
    m_tok = new MxToken();

    m_cncf = new MxNodeAccessControllerFactory();

    m_mxcredential = new MxCredential();

    util = new MxNodeSecurityUtils();
    
    m_add            = false;
    m_remove         = false;
    m_list           = false;
    m_node           = false;
    m_protocol       = false;
    m_credential     = false;
    m_file           = false;

  }

  /**
   * Returns 0 only when every option after the first is well formed, otherwise 1; parsing
   * continues past an error, so later options are still stored. Each option that takes a value
   * consumes the next element by advancing i. Example: {"-a","-p","snmp","-c","u:pw"} sets
   * protocol "snmp", username "u", password "pw" and returns 0. Any other token, including a
   * second "-a", reaches the default branch and yields 1.
   */
  public int processInputArgs(String[] aStringArray) {
    int ret = 0;
    int i = 0;

    // The first input should have been the "-a", "-r" or "-l"
    // already processed...
    // Start processing at the second value
    for (i = 1; i < aStringArray.length; i++) {
     
      switch (m_tok.tokenValue(aStringArray[i])) {

        case MxToken.f:
          // The value must exist and must not start with '-', so "-f -p" is rejected rather than
          // taking "-p" as a file name.
          if (i + 1 < aStringArray.length) {
            i++;
            m_fileString = aStringArray[i];
            if (m_fileString == null || m_fileString.charAt(0) == '-') {
              ret = 1;
            } else {
              m_file = true;
            }
          } else {
            ret = 1;
          }
          break;
          
        case MxToken.n:
          // Unlike the other options, the node value is taken as is, with no check for a leading
          // '-'.
          if (i + 1 < aStringArray.length) {
            m_node = true;
            i++;
            m_nodeString = aStringArray[i];
          } else {
            ret = 1;
          }
          break;

        case MxToken.p:
          if (i + 1 < aStringArray.length) {
            i++;
            m_protocolString = aStringArray[i];
            if (m_protocolString == null || m_protocolString.charAt(0) == '-') {
              ret = 1;
            } else {
              m_protocol = true;
            }
          } else {
            ret = 1;
          }
          break;

        case MxToken.c:
          if (i + 1 < aStringArray.length) {
            i++;
            m_credentialString = aStringArray[i];
            if (m_credentialString == null || m_credentialString.charAt(0) == '-' || m_credentialString.indexOf(":") < 0) {
              ret = 1;
            } else {
              // The split uses the first colon only, so "admin:pw:x" gives username "admin" and
              // password "pw:x".
              m_credential = true;
              
              //break the string into the part before the ":" and after the ":"
              
              m_credentialOne = m_credentialString.substring(0, m_credentialString.indexOf(":"));
              m_credentialTwo = m_credentialString.substring(m_credentialString.indexOf(":") + 1, m_credentialString.length());
            }
          } else {
            ret = 1;
          }
          break;

        default:
          ret = 1;
      }
    }

    return ret;
  }

  public void decomposeMxCredential(String aCredentialString) {
  }

  /**
   * Returns 1 unless -f was given or both -p and -c were given. The controller is fetched and the
   * target node is set before this check.
   */
  public int addCredential() throws Exception {
    int ret = 0;
    int i = 0;

    m_cnc = m_cncf.getNodeAccessController();

    if(m_node)
    {
    	m_mxcredential.setTargetNode(m_nodeString);
    }
    else
    {
    	m_mxcredential.setTargetNode(DEFAULT);
    }

    if ((m_file == false) && (!(m_credential) || !(m_protocol))) {

      ret = 1;
    } else {

      // Add every credential listed in the file first
      if (m_file == true) {

        // read file
        Vector credentialVector = util.parseNodeSecurityFile(m_fileString);

        
        String tempNodeName = null;
        MxElement	  tempElement = new MxElement();
        Hashtable tempCredentialHash = null;
        
        
        // Elements are handled in file order: a "node" element sets the node name used by the
        // "credential" elements after it, and credentials that come before any node element get a
        // null node.
        for(i = 0; i < credentialVector.size(); i++) {
          tempElement = (MxElement)credentialVector.elementAt(i);

          if(tempElement.getTagName().equals("node")) {
          	
          	tempNodeName = (String)tempElement.getAttributes().get("name");
          
          } else if (tempElement.getTagName().equals("credential")){
          	
            // The protocol, user and password attributes become a new credential, which is sent at
            // once; the first failure stops the remaining entries and the command-line credential.
            tempCredentialHash = tempElement.getAttributes();

            // process the information
            MxCredential m_mxcredential = new MxCredential(tempNodeName, (String)tempCredentialHash.get("protocol"), 
            		(String)tempCredentialHash.get("user"), (String)tempCredentialHash.get("password"));
          
            try {
            	
            	m_cnc.setNodeCredential(m_mxcredential);
            
            } catch(Exception ex) {
            	
            	throw ex;
            }
          }
        }
      }
      // The command-line credential is sent after the file entries, when -p and -c were given.
      if (m_protocol) {
        // These values complete the field credential whose target node was set above; with -f
        // alone, only the file entries are sent.
        m_mxcredential.setProtocol(m_protocolString);

      }
      if (m_credential) {

        try {
          m_mxcredential.setUsername(m_credentialOne);
          m_mxcredential.setPassword(m_credentialTwo);

        } catch (Exception ex) {
          throw ex;
        }
      }
      
      // Finally add the credential to the Controller
      if (m_protocol && m_credential) m_cnc.setNodeCredential(m_mxcredential);
    }
    return ret;
  }

  /**
   * Prints the credentials, filtered by the -n node and the -p protocol when given, one a line.
   */
  public int listCredentials() throws Exception {
    int ret = 0;
    m_cnc = m_cncf.getNodeAccessController();
    // -n and -p together filter by both, either one alone filters by that one, and neither lists
    // every credential.
    Vector v = m_node ? (m_protocol ? m_cnc.listNodeCredentialsByNodeAndProtocol(m_nodeString, m_protocolString)
        : m_cnc.listNodeCredentialsByNode(m_nodeString))
        : (m_protocol ? m_cnc.listNodeCredentialsByProtocol(m_protocolString) : m_cnc.listAllNodeCredentials());
    for (int i = 0; i < v.size(); i++) {
      // Each element is printed with its toString form.
      System.out.println(v.elementAt(i));
    }

    return ret;
  }

  /**
   * Builds a fresh credential from the -p and -c values, under the same requirement of -f or both
   * options as addCredential. The delete request is made only when -n is given; without it, the
   * method returns 0 and nothing is deleted.
   */
  public int removeCredential() throws Exception {
    int ret = 0;

    m_cncf = new MxNodeAccessControllerFactory();

    m_cnc = m_cncf.getNodeAccessController();

    MxCredential m_mxcredential = new MxCredential();

    if ((m_file == false) && (!(m_credential) || !(m_protocol))) {

      ret = 1;

    } else {

      if (m_file == true) {
      }

      if (m_protocol) {
        try {
          m_mxcredential.setProtocol(m_protocolString);
        } catch (Exception ex) {
          throw ex;
        }
      }

      if (m_credential) {
        try {
          m_mxcredential.setUsername(m_credentialOne);
          m_mxcredential.setPassword(m_credentialTwo);
        } catch (Exception ex) {
          throw ex;
        }
      }

      if (m_node) {
        m_mxcredential.setTargetNode(m_nodeString);
        m_cnc.deleteNodeCredential(m_mxcredential);
      }
    }
    return ret;

  }

  public static void main(String[] args) {
    MxNodeSecurityUtils util = new MxNodeSecurityUtils();

    try {
      mxnodeaccess mna = new mxnodeaccess();

      int ret = 0;

      int requestCode = 0;

      // Parsing and the operation run only when verify returns 0 for the whole argument array.
      if (util.verify(args) == 0) {

        requestCode = mna.m_tok.tokenValue(args[0]);
        // Other flags such as "-p" also map to codes, but only add, remove and list are accepted
        // as the operation.
        if (requestCode == MxToken.a || requestCode == MxToken.r || requestCode == MxToken.l) {

          if (mna.processInputArgs(args) == 0) 
          {
            if (requestCode == MxToken.a) 
            {
              mna.addCredential();

            } 
            else if (requestCode == MxToken.r) 
            {

              mna.removeCredential();
            } 
            else if (requestCode == MxToken.l) 
            {

              mna.listCredentials();
            }
            
          } else 
          {
            System.out.println("Poorly Formed Argument List");
          }
        } else 
        {
          System.out.println("** Must Add (-a), Remove (-r) or List (-l) as first argument **");        
        }
      } 
      else 
      {
        System.out.println("Error in statement composition");
      }
    } catch (Exception e) {
      // Any exception from construction, parsing or the operation is printed with this prefix
      // instead of propagating.
      System.out.println("Exception in Main - " + e);
    }
  }
}
