package com.hp.mx.gui;

import com.hp.mx.utilities.MxDefinedPropertyException;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxSynchronizationException;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.MxValueMismatchException;
import com.hp.mx.utilities.debug.MxTracer;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 *
 * Displays a JFrame with radio button options and input fields allowing 
 * for the adding, removing, modifying, and listing of passwords for the 
 * MxPassword Utility.<P>
 *
 * MxPasswordGui Utility
 *
 */
public class MxPasswordGui extends JFrame {

  // get gui string table
  private static final String OUR_BUNDLE_FILE = "com/hp/mx/gui/resources/MxGuiBundle";
  /**
   * Loaded lazily by the first constructor and shared by every instance; each getString on a
   * missing key throws MissingResourceException.
   */
  private static ResourceBundle ourRB = null;

  /**
   * Milliseconds, as javax.swing.Timer expects.
   */
  private final static int ONE_SECOND = 1000;

  private static final String TRACER_NAME = "MxPasswordGui";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  // ContainerOrderFocusTraversalPolicy used for focus traversal
  ContainerOrderFocusTraversalPolicy myContainerFocus = new ContainerOrderFocusTraversalPolicy ();

  // hourglass and normal cursor objects
  Cursor myHourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
  Cursor myNormalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

  // main content pane                         
  JPanel myContentPane;

  // top white panel and contained elements
  JPanel myTopWhitePanel = new JPanel();     // includes Logo, top labels             
  JLabel myBoldTopText = new JLabel();       // top label bold text
  JLabel myTopText = new JLabel();           // top label regular words
  JLabel myLogoLabel = new JLabel();         // label for logo gif
    
  // etched lines and close button
  JPanel myEtchedLineBottom = new JPanel();  // etched line for bottom panel
  JPanel myEtchedLineTop = new JPanel();     // etched line for top panel
        
  // status panel and contained area
  JPanel myStatusPanel = new JPanel();       // status (output) panel
  JTextArea myStatusText = new JTextArea();  // text area within status panel

  // close button
  JButton myCloseButton = new JButton();     // close button     
      
  // dialog panel and card layout, and contained radio button panel
  JPanel myDialogPanel = new JPanel();       // content differs by radio button selected
  /**
   * Cards are selected by the string names given when the panels are added in buildRadioButtons;
   * show calls must use exactly those names.
   */
  CardLayout myCardLayout = new CardLayout();
  JPanel myRadioButtonPanel = new JPanel();  // radio buttons panel

  // radio buttons and button group                                 
  JRadioButton myAddPassword = new JRadioButton();      // add password radio button
  JRadioButton myRemovePassword = new JRadioButton();   // remove password radio button
  JRadioButton myModifyPassword = new JRadioButton();   // modify password radio button
  JRadioButton myListPassword = new JRadioButton();     // list password radio button
  /**
   * Group membership means selecting one radio button deselects the previous one, which fires that
   * button's ItemListener with isSelected false.
   */
  ButtonGroup myButtonGroup1 = new ButtonGroup();

  // dialogPanel set to myDialogPanelAdd ?
  JPanel myDialogPanelAdd = new JPanel();
  JLabel myKeyNameLabelAdd = new JLabel();                // keyname label
  JLabel myPasswordLabelAdd = new JLabel();               // password label
  JLabel myPassword2LabelAdd = new JLabel();               // confirm password label
  JButton myAddButton = new JButton();                    // add password button    
  JTextField myKeyNameTextAdd = new JTextField();         // keyname field
  JPasswordField myPasswordTextAdd = new JPasswordField();  // password field
  JPasswordField myPassword2TextAdd = new JPasswordField();  // password field


  // dialogPanel set to myDialogPanelRemove ?
  JPanel myDialogPanelRemove = new JPanel();
  JLabel myKeyNameLabelRemove = new JLabel();           // keyname label
  JLabel myPasswordLabelRemove = new JLabel();          // password label
  /**
   * Holds the raw key objects taken from the password map; the handlers read the selection back
   * with toString.
   */
  JComboBox myKeyNameDropListRemove = new JComboBox();  // keyname
  JPasswordField myPasswordTextRemove = new JPasswordField();  // option password field
  JButton myRemoveButton = new JButton();               // remove password button    

  // dialogPanel set to myDialogPanelModify ?
  JPanel myDialogPanelModify = new JPanel();
  JLabel myKeyNameLabelModify = new JLabel();           // keyname label
  JLabel myPasswordLabelModify = new JLabel();          // password label
  JLabel myPassword2LabelModify = new JLabel();         // confirm password label
  JButton myModifyButton = new JButton();               // modify password button    
  JComboBox myKeyNameDropListModify = new JComboBox();  // keyname
  JPasswordField myPasswordTextModify = new JPasswordField();  // password field
  JPasswordField myPassword2TextModify = new JPasswordField();  // confirm password field

  // dialogPanel set to myDialogPanelList ?
  JPanel myDialogPanelList = new JPanel();
  JLabel myKeyNameLabelList = new JLabel();             // keyname for list label
  JLabel myPasswordLabelList = new JLabel();            // password label
  JButton myListButton = new JButton();                 // list password button
  JComboBox myKeyNameDropListList = new JComboBox();    // keyname
  JTextField myPasswordTextList = new JTextField();     // password field

  // background color
  Color myDialogColor;

  // timer for list password
  Timer myListTimer = new Timer(ONE_SECOND * 30, new ActionListener() {
    // Swing timers repeat by default, so stopping here makes each start fire once. The listed
    // password is blanked 30 seconds (ONE_SECOND * 30 = 30000 ms) after the last start; this runs
    // on the event thread.
    public void actionPerformed(ActionEvent e){
      myPasswordTextList.setText ("");
      myListTimer.stop();
    }
  });


  /* ---------- list of methods ----------- */

  /** Main method to build the GUI.
    */
  private static void start() 
  {
    // Builds the frame, centres it on the screen and shows it.
    DEBUG.enter("start()");

    MxPasswordGui myGUI = new MxPasswordGui();
    myGUI.validate();
    
    // Center frame on screen
    Dimension mySize;
    Dimension myScreenSize;
    // The frame is clamped to the screen before centring so the computed location is never
    // negative.
    myScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    mySize = myGUI.getSize();
    if (mySize.height > myScreenSize.height)
      mySize.height = myScreenSize.height;

    if (mySize.width > myScreenSize.width)
      mySize.width = myScreenSize.width;

    // Example: on a 1280x1024 screen the 504x389 frame is placed at (388, 317).
    myGUI.setLocation((myScreenSize.width - mySize.width)/2, 
        (myScreenSize.height - mySize.height)/2);
       
    myGUI.setVisible(true);

    DEBUG.exit("start()");

    // Never returns, so the dispatcher does not exit under the window; the main thread sleeps
    // instead of spinning.
    while (true){
      try { Thread.sleep(Long.MAX_VALUE); } catch (InterruptedException e) {}
    }
   
  }


  /** The "main" method to build the GUI.
    * @param myargs
    */
  public static void main (String[] myargs) 
  {
    DEBUG.enter("main()");

    // put a line in main to set the right mouse bindings for motif to prevent issuing a 
    // warning since the jvm changes them.
    Runtime myRuntime = Runtime.getRuntime();  
    // Only a failure to launch the command reaches the catch; the command is not waited on and its
    // exit status is not read.
    try {
	    myRuntime.exec("xprop -root -remove _MOTIF_DEFAULT_BINDINGS");
    } 
    catch (Exception e) {
      System.out.println("Failed to remove _MOTIF_DEFAULT_BINDINGS. Warnings may be issued.");
    }

    // use the system look and feel
    try {
      // Set before start() so every component created afterwards uses the system look and feel; a
      // failure leaves the default one in place.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    start();
    
    DEBUG.exit("main()");
  
  }


  /** Constructor.
    */
  public MxPasswordGui() 
  {
    // The bundle must be in place before jbInit, because every builder reads its labels, tooltips
    // and mnemonics from it.
    DEBUG.enter("MxPasswordGui()");

    // Get our resource bundle with strings 
    if(ourRB == null)
        ourRB = ResourceBundle.getBundle(OUR_BUNDLE_FILE);

    // Window events are enabled explicitly so processWindowEvent receives them without a
    // registered WindowListener.
    enableEvents(WindowEvent.WINDOW_EVENT_MASK);
    // An exception during building is only printed; the frame is still returned, possibly with
    // parts of the dialog missing.
    try {
      jbInit();
    }
    catch(Exception e) {
       e.printStackTrace();
    }

    DEBUG.exit("MxPasswordGui()");
  
}

  /** Build the main dialog frame at startup.
    */
  private void buildDialog()
  {
    // The icon is looked up relative to this class's package through the cached ownClass.
    DEBUG.enter("buildDialog()");

    // set up our content pane and dimensions
      
    // set dialog for our gui icon
      setIconImage(Toolkit.getDefaultToolkit().createImage(
        (ownClass == null ? (ownClass = classForName("com.hp.mx.gui.MxPasswordGui")) : ownClass
                ).getResource("gryphon.gif")));
        

    // read in dialog dimensions and title string
    myContentPane = (JPanel) this.getContentPane();
    // With a null layout every component is placed by the absolute setBounds rectangles below.
    myContentPane.setLayout(null);
    // Captured before anything is added so the status text area can later be painted in the same
    // background colour.
    myDialogColor = myContentPane.getBackground();

    this.setResizable(false);
    // The frame is fixed at 504x389; the top panel and etched lines are 504 wide to span it.
    this.setSize(new Dimension(504, 389));
    this.setTitle(ourRB.getString("MxPWTitle"));

    // top white panel, containing Logo and top labels
    myTopWhitePanel.setBackground(Color.white);
    myTopWhitePanel.setBounds(new Rectangle(0, 0, 504, 70));
    myTopWhitePanel.setLayout(null);

    // close button
    myCloseButton.setToolTipText(ourRB.getString("MxPWCloseButtonToolTip"));
    myCloseButton.setText(ourRB.getString("MxPWCloseButtonText"));
    myCloseButton.setBounds(new Rectangle(395, 319, 80, 28));
    myCloseButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myCloseButtonActionPerformed(e);
        }
    });

    // status panel and contained area
    myStatusPanel.setBorder(BorderFactory.createEtchedBorder());
    // The status panel lines up vertically with the radio button panel (both y 85, height 83).
    myStatusPanel.setBounds(new Rectangle(141, 85, 336, 83));
    myStatusPanel.setLayout(null);

    // dialog panel to store other panel input fields
    myDialogPanel.setBounds(new Rectangle(28, 177, 449, 112));
    // The four operation panels are stacked here and only one is visible at a time.
    myDialogPanel.setLayout(myCardLayout);

    // etched line panels
    myEtchedLineBottom.setBorder(BorderFactory.createEtchedBorder());
    // Two-pixel etched lines separate the top banner (y 70) and the close button area (y 305).
    myEtchedLineBottom.setBounds(new Rectangle(0, 305, 504, 2));
    myEtchedLineBottom.setLayout(null);

    myEtchedLineTop.setLayout(null);
    myEtchedLineTop.setBounds(new Rectangle(0, 70, 504, 2));
    myEtchedLineTop.setBorder(BorderFactory.createEtchedBorder());

    // top text panels
    myBoldTopText.setFont(new java.awt.Font("Dialog", 1, 12));
    myBoldTopText.setText(ourRB.getString("MxPWBoldTopText"));
    myBoldTopText.setBounds(new Rectangle(29, 14, 207, 15));
    myTopText.setText(ourRB.getString("MxPWTopText"));
    myTopText.setBounds(new Rectangle(48, 34, 240, 15));

    // add panel is main dialog panel
    myDialogPanelAdd.setLayout(null);

    // remove panel is one of the panel options
    myDialogPanelRemove.setLayout(null);

    // modify panel is one of the panel options
    myDialogPanelModify.setLayout(null);

    // list panel is one of the panel options
    myDialogPanelList.setLayout(null);

    DEBUG.exit("buildDialog()");

  }

  /** Build the radio button panel at startup.
    */
  private void buildRadioButtons()
  {
    DEBUG.enter("buildRadioButtons()");

    // radio buttons panel
    myRadioButtonPanel.setBorder(BorderFactory.createEtchedBorder());
    myRadioButtonPanel.setBounds(new Rectangle(28, 85, 103, 83));
    myRadioButtonPanel.setLayout(null);

    // add radio button
    myAddPassword.setToolTipText(ourRB.getString("MxPWAddRadioButtonToolTip"));
    // Each mnemonic is the first character of its bundle value, so that value must not be empty or
    // charAt(0) throws.
    myAddPassword.setMnemonic(ourRB.getString("MxPWAddRadioButtonMnemonic").charAt(0));
    // Add is the initially selected operation, matching the add card shown at the end of jbInit.
    myAddPassword.setSelected(true);
    myAddPassword.setText(ourRB.getString("MxPWAddRadioButtonText"));
    myAddPassword.setBounds(new Rectangle(19, 6, 80, 18));
    // The action listener switches the visible card; the item listener refills or clears the
    // panel's fields when the selection changes.
    myAddPassword.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myAddPasswordActionPerformed(e);
        }
    });
    myAddPassword.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          myAddPasswordItemStateChanged(e);
        }
    });

    // remove radio button
    myRemovePassword.setToolTipText(ourRB.getString("MxPWRemoveRadioButtonToolTip"));
    myRemovePassword.setMnemonic(ourRB.getString("MxPWRemoveRadioButtonMnemonic").charAt(0));
    myRemovePassword.setText(ourRB.getString("MxPWRemoveRadioButtonText"));
    myRemovePassword.setBounds(new Rectangle(19, 24, 80, 18));
    myRemovePassword.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            myRemovePasswordActionPerformed(e);
          }
    });
    myRemovePassword.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          myRemovePasswordItemStateChanged(e);
        }
    });

    // modify radio button
    myModifyPassword.setToolTipText(ourRB.getString("MxPWModifyRadioButtonToolTip"));
    myModifyPassword.setMnemonic(ourRB.getString("MxPWModifyRadioButtonMnemonic").charAt(0));   
    myModifyPassword.setText(ourRB.getString("MxPWModifyRadioButtonText"));
    myModifyPassword.setBounds(new Rectangle(19, 42, 80, 18));
    myModifyPassword.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myModifyPasswordActionPerformed(e);
          }
    });
    myModifyPassword.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          myModifyPasswordItemStateChanged(e);
        }
    });

    // list radio button
    myListPassword.setToolTipText(ourRB.getString("MxPWListRadioButtonToolTip"));
    myListPassword.setMnemonic(ourRB.getString("MxPWListRadioButtonMnemonic").charAt(0));
    myListPassword.setText(ourRB.getString("MxPWListRadioButtonText"));
    myListPassword.setBounds(new Rectangle(19, 60, 80, 18));
    myListPassword.setFocusTraversalPolicy(myContainerFocus);
    myListPassword.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myListPasswordActionPerformed(e);
        }
    });
    myListPassword.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          myListPasswordItemStateChanged(e);
        }
    });

    // These names are the keys later passed to myCardLayout.show.
    myDialogPanel.add(myDialogPanelAdd, "myDialogPanelAdd");
    myDialogPanel.add(myDialogPanelRemove, "myDialogPanelRemove");
    myDialogPanel.add(myDialogPanelModify, "myDialogPanelModify");
    myDialogPanel.add(myDialogPanelList, "myDialogPanelList");
   
    DEBUG.exit("buildRadioButtons()");

  }

  /** Build the Add Password panel at startup.
    */
  private void buildAddPasswordPanel()
  {
    DEBUG.enter("buildAddPasswordPanel()");

    // add password panel
    // key name label
    myKeyNameLabelAdd.setText(ourRB.getString("MxPWKeyNameLabelText"));
    myKeyNameLabelAdd.setDisplayedMnemonic(ourRB.getString("MxPWKeyNameLabelMnemonic").charAt(0));
    // Linking the label to the field makes the label's mnemonic move focus to that field.
    myKeyNameLabelAdd.setLabelFor(myKeyNameTextAdd);
    myKeyNameLabelAdd.setHorizontalAlignment(SwingConstants.RIGHT);
    // All four cards share the same columns: labels at x 0 (135 wide), fields at x 140 (170 wide),
    // button at x 320, so switching cards keeps alignment.
    myKeyNameLabelAdd.setBounds(new Rectangle(0, 20, 135, 20));

    // key name text
    myKeyNameTextAdd.setFocusTraversalPolicy(myContainerFocus);
    myKeyNameTextAdd.setBounds(new Rectangle(140, 20, 170, 20));

    // password label
    myPasswordLabelAdd.setText(ourRB.getString("MxPWPasswordLabelText"));
    myPasswordLabelAdd.setDisplayedMnemonic(ourRB.getString("MxPWPasswordLabelMnemonic").charAt(0));
    myPasswordLabelAdd.setLabelFor(myPasswordTextAdd);
    myPasswordLabelAdd.setHorizontalAlignment(SwingConstants.RIGHT);
    myPasswordLabelAdd.setBounds(new Rectangle(0, 50, 135, 20));

    // password text
    myPasswordTextAdd.setFocusTraversalPolicy(myContainerFocus);
    myPasswordTextAdd.setBounds(new Rectangle(140, 50, 170, 20));

    // confirm password label
    myPassword2LabelAdd.setText(ourRB.getString("MxPWConfirmPasswordLabelText"));
    myPassword2LabelAdd.setDisplayedMnemonic(ourRB.getString("MxPWConfirmPasswordLabelMnemonic").charAt(0));
    myPassword2LabelAdd.setLabelFor(myPassword2TextAdd);
    myPassword2LabelAdd.setHorizontalAlignment(SwingConstants.RIGHT);
    myPassword2LabelAdd.setBounds(new Rectangle(0, 80, 135, 20));

    // confirm password text
    myPassword2TextAdd.setFocusTraversalPolicy(myContainerFocus);
    myPassword2TextAdd.setBounds(new Rectangle(140, 80, 170, 20));

    // add password button
    myAddButton.setFocusTraversalPolicy(myContainerFocus);
    myAddButton.setToolTipText(ourRB.getString("MxPWAddButtonToolTip"));
    myAddButton.setMnemonic(ourRB.getString("MxPWAddButtonMnemonic").charAt(0));
    myAddButton.setText(ourRB.getString("MxPWAddButtonText"));
    // 320 + 115 = 435 keeps the button inside the 449-wide dialog panel.
    myAddButton.setBounds(new Rectangle(320, 40, 115, 28));
    myAddButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) { 
          myAddButtonActionPerformed(e);
        }
    });

    DEBUG.exit("buildAddPasswordPanel()");

  }

  /** Build the Remove Password panel at startup.
    */
  private void buildRemovePasswordPanel()
  {
    DEBUG.enter("buildRemovePasswordPanel()");

    // remove password panel                                
    // key name label
    myKeyNameLabelRemove.setText(ourRB.getString("MxPWKeyNameLabelText"));
    myKeyNameLabelRemove.setDisplayedMnemonic(ourRB.getString("MxPWKeyNameLabelMnemonic").charAt(0));
    myKeyNameLabelRemove.setLabelFor(myKeyNameDropListRemove);
    myKeyNameLabelRemove.setHorizontalAlignment(SwingConstants.RIGHT);
    myKeyNameLabelRemove.setBounds(new Rectangle(0, 20, 135, 20));

    // key name (drop list)
    myKeyNameDropListRemove.setBounds(new Rectangle(140, 20, 170, 20));
                  
    // option password label
    myPasswordLabelRemove.setText(ourRB.getString("MxPWOptionPasswordLabelText"));
    myPasswordLabelRemove.setDisplayedMnemonic(ourRB.getString("MxPWOptionPasswordLabelMnemonic").charAt(0));
    myPasswordLabelRemove.setLabelFor(myPasswordTextRemove);
    myPasswordLabelRemove.setHorizontalAlignment(SwingConstants.RIGHT);
    myPasswordLabelRemove.setBounds(new Rectangle(0, 50, 135, 20));
                  
    // option password text
    myPasswordTextRemove.setFocusTraversalPolicy(myContainerFocus);
    myPasswordTextRemove.setBounds(new Rectangle(140, 50, 170, 20));
                  
    // remove password button
    myRemoveButton.setFocusTraversalPolicy(myContainerFocus);
    myRemoveButton.setToolTipText(ourRB.getString("MxPWRemoveButtonToolTip"));
    myRemoveButton.setMnemonic(ourRB.getString("MxPWRemoveButtonMnemonic").charAt(0));
    myRemoveButton.setText(ourRB.getString("MxPWRemoveButtonText"));
    myRemoveButton.setBounds(new Rectangle(320, 40, 115, 28));
    myRemoveButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myRemoveButtonActionPerformed(e);
        }
    });

    DEBUG.exit("buildRemovePasswordPanel()");

  }

  /** Build the Modify Password panel at startup.
    */
  private void buildModifyPasswordPanel()
  {
    DEBUG.enter("buildModifyPasswordPanel()");

      // modify password panel
      // key name label
      myKeyNameLabelModify.setText(ourRB.getString("MxPWKeyNameLabelText"));
      myKeyNameLabelModify.setDisplayedMnemonic(ourRB.getString("MxPWKeyNameLabelMnemonic").charAt(0));
      myKeyNameLabelModify.setLabelFor(myKeyNameDropListModify);
      myKeyNameLabelModify.setHorizontalAlignment(SwingConstants.RIGHT);
      myKeyNameLabelModify.setBounds(new Rectangle(0, 20, 135, 20));

      // key name drop menu
      myKeyNameDropListModify.setBounds(new Rectangle(140, 20, 170, 20));
                  
      // password label
      myPasswordLabelModify.setText(ourRB.getString("MxPWModifyPasswordLabelText"));
      myPasswordLabelModify.setDisplayedMnemonic(ourRB.getString("MxPWModifyPasswordLabelMnemonic").charAt(0));
      myPasswordLabelModify.setLabelFor(myPasswordTextModify);
      myPasswordLabelModify.setHorizontalAlignment(SwingConstants.RIGHT);
      myPasswordLabelModify.setBounds(new Rectangle(0, 50, 135, 20));
                  
      // password text
      myPasswordTextModify.setFocusTraversalPolicy(myContainerFocus);
      myPasswordTextModify.setBounds(new Rectangle(140, 50, 170, 20));
    
      // confirm password label
      myPassword2LabelModify.setText(ourRB.getString("MxPWModifyConfirmPasswordText"));
      myPassword2LabelModify.setDisplayedMnemonic(ourRB.getString("MxPWModifyConfirmPasswordMnemonic").charAt(0));
      myPassword2LabelModify.setLabelFor(myPassword2TextModify);
      myPassword2LabelModify.setHorizontalAlignment(SwingConstants.RIGHT);
      myPassword2LabelModify.setBounds(new Rectangle(0, 80, 135, 20));

      // confirm password text
      myPassword2TextModify.setFocusTraversalPolicy(myContainerFocus);
      myPassword2TextModify.setBounds(new Rectangle(140, 80, 170, 20));
    
      // modify password button
      myModifyButton.setFocusTraversalPolicy(myContainerFocus);
      myModifyButton.setToolTipText(ourRB.getString("MxPWModifyPasswordButtonToolTip"));
      myModifyButton.setMnemonic(ourRB.getString("MxPWModifyPasswordButtonMnemonic").charAt(0));
      myModifyButton.setText(ourRB.getString("MxPWModifyPasswordButtonText"));
      myModifyButton.setBounds(new Rectangle(320, 40, 115, 28));
      myModifyButton.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            myModifyButtonActionPerformed(e);
          }
      });

      DEBUG.exit("buildModifyPasswordPanel()");
   
    }
        
  /** 
    * Private method to build the List Password panel at startup.
    */
  private void buildListPasswordPanel()
  {
    DEBUG.enter("buildListPasswordPanel()");

    // list password panel
    // key name label
    myKeyNameLabelList.setText(ourRB.getString("MxPWKeyNameLabelText"));
    myKeyNameLabelList.setDisplayedMnemonic(ourRB.getString("MxPWKeyNameLabelMnemonic").charAt(0));
    myKeyNameLabelList.setLabelFor(myKeyNameDropListList);
    myKeyNameLabelList.setHorizontalAlignment(SwingConstants.RIGHT);
    myKeyNameLabelList.setBounds(new Rectangle(0, 20, 135, 20));

    //  key name drop menu
    myKeyNameDropListList.setBounds(new Rectangle(140, 20, 170, 20));

    // password label
    myPasswordLabelList.setText(ourRB.getString("MxPWPasswordLabelText"));
    myPasswordLabelList.setHorizontalAlignment(SwingConstants.RIGHT);
    myPasswordLabelList.setBounds(new Rectangle(0, 50, 135, 20));

    // list password button
    myListButton.setFocusTraversalPolicy(myContainerFocus);
    myListButton.setToolTipText(ourRB.getString("MxPWListPasswordButtonToolTip"));
    myListButton.setMnemonic(ourRB.getString("MxPWListPasswordButtonMnemonic").charAt(0));
    myListButton.setText(ourRB.getString("MxPWListPasswordButtonText"));
    myListButton.setBounds(new Rectangle(320, 40, 115, 28));
    myListButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myListButtonActionPerformed(e);
        }
    });

    // password text
    myPasswordTextList.setEditable(false);
    myPasswordTextList.setFocusTraversalPolicy(myContainerFocus);
    myPasswordTextList.setBounds(new Rectangle(140, 50, 170, 20));

    DEBUG.exit("buildListPasswordPanel()");

    }
        
  /** 
    * Private method to build the main GUI components, including radio buttons,
    * input fields and buttons.
    */
  private void jbInit() 
  {
    // buildDialog must run first because it obtains the content pane the later steps add to; the
    // cards must all be added before the add card is shown; updateRadioButtons runs last because
    // its doClick fires listeners that touch the fields built here.
    DEBUG.enter("jbInit()");

    // build input and output panels
    buildDialog();
    buildRadioButtons();
    buildAddPasswordPanel();
    buildRemovePasswordPanel();
    buildModifyPasswordPanel();
    buildListPasswordPanel();

    // add radio buttons to the button group
    myButtonGroup1.add (myAddPassword);
    // Without the group the radio buttons would not exclude each other and no deselect events
    // would clear the other panels.
    myButtonGroup1.add (myRemovePassword);
    myButtonGroup1.add (myModifyPassword);
    myButtonGroup1.add (myListPassword);

    // add content panels
    myContentPane.add(myTopWhitePanel, null);
    myContentPane.add(myEtchedLineTop, null);
    myContentPane.add(myEtchedLineBottom, null);
    myContentPane.add(myCloseButton, null);
    myContentPane.add(myDialogPanel, null);
    myContentPane.add(myStatusPanel, null);
    myContentPane.add(myRadioButtonPanel, null);

    // build out white panel (logo and text)
    myTopWhitePanel.add(myLogoLabel, null);
    myTopWhitePanel.add(myBoldTopText, null);
    myTopWhitePanel.add(myTopText, null);

    // The status text area sits inside the status panel; its bounds are set further down.
    myStatusPanel.add(myStatusText, null);

    // build up the logo from the Image file
    myLogoLabel.setBounds(new Rectangle(406, 5, 75, 60));
    myLogoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    myLogoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    // getResource resolves the image name relative to this class's package.
    myLogoLabel.setIcon(new ImageIcon(
         (ownClass == null 
			? (ownClass = classForName("com.hp.mx.gui.MxPasswordGui")) 
		: ownClass).getResource("hp_logo.gif")));  

    // add radio buttons to the radio button panel
    myRadioButtonPanel.add(myAddPassword, null);
    myRadioButtonPanel.add(myRemovePassword, null);
    myRadioButtonPanel.add(myModifyPassword, null);
    myRadioButtonPanel.add(myListPassword, null);

    // output status text set to background color and wrap
    myStatusText.setBackground(myDialogColor);
    // The status area is output only; wrapping by word keeps long bundle messages inside the fixed
    // panel.
    myStatusText.setEditable(false);
      myStatusText.setLineWrap(true);
      myStatusText.setWrapStyleWord(true);

    // 9 + 317 = 326 and 8 + 67 = 75 keep the text area inside the 336x83 status panel.
    myStatusText.setBounds(new Rectangle(9, 8, 317, 67));

    // add content to add input panel
    myDialogPanelAdd.add(myKeyNameLabelAdd, null);
    myDialogPanelAdd.add(myPasswordLabelAdd, null);
    myDialogPanelAdd.add(myPassword2LabelAdd, null);
    myDialogPanelAdd.add(myAddButton, null);
    myDialogPanelAdd.add(myKeyNameTextAdd, null);
    myDialogPanelAdd.add(myPasswordTextAdd, null);
    myDialogPanelAdd.add(myPassword2TextAdd, null);

    // add content to remove input panel
    myDialogPanelRemove.add(myKeyNameLabelRemove, null);
    myDialogPanelRemove.add(myPasswordLabelRemove, null);
    myDialogPanelRemove.add(myKeyNameDropListRemove, null);
    myDialogPanelRemove.add(myPasswordTextRemove, null);
    myDialogPanelRemove.add(myRemoveButton, null);

    // add content to modify input panel
    myDialogPanelModify.add(myKeyNameLabelModify, null);
    myDialogPanelModify.add(myPasswordLabelModify, null);
    myDialogPanelModify.add(myPassword2LabelModify, null);
    myDialogPanelModify.add(myModifyButton, null);
    myDialogPanelModify.add(myKeyNameDropListModify, null);
    myDialogPanelModify.add(myPasswordTextModify, null);
    myDialogPanelModify.add(myPassword2TextModify, null);

    // add content to list output panel
    myDialogPanelList.add(myKeyNameLabelList, null);
    myDialogPanelList.add(myPasswordLabelList, null);
    myDialogPanelList.add(myListButton, null);
    myDialogPanelList.add(myKeyNameDropListList, null);
    myDialogPanelList.add(myPasswordTextList, null);

    // start with add password panel
    myCardLayout.show(myDialogPanel, "myDialogPanelAdd");

    // enable options according to existence of passwords
    updateRadioButtons();

    DEBUG.exit("jbInit()");

    }

  /**
    * Handles window events; exits when the window is closing.
    *
    * @param e the window event
    */
  protected void processWindowEvent(WindowEvent e) 
  {
    DEBUG.enter("processWindowEvent()");

    // The superclass handles the event first so any registered window listeners still see it.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing the window ends the whole JVM, not just this frame.
      System.exit(0);
    }

    DEBUG.exit("processWindowEvent()");
    
  }

  /**
    * Private method to handle an action on the close button.
    *
    * @param e the ActionEvent generated when the close button is pushed
    */
  private void myCloseButtonActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myCloseButtonActionPerformed()");

    // System.exit does not return.
    System.exit(0);

    DEBUG.exit("myCloseButtonActionPerformed()");
  
  }

  /**
    * Private method to handle an action on the add password radio button.
    *
    * @param e the ActionEvent generated when the add password radio button state is changed
    */
  private void myAddPasswordActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myAddPasswordActionPerformed()");

    // Each radio button action only switches cards; field contents are handled by the matching
    // item listener.
    myCardLayout.show(myDialogPanel, "myDialogPanelAdd");

    DEBUG.exit("myAddPasswordActionPerformed()");
  
    }

  /**
    * Private method to handle an action on the remove password radio button.
    *
    * @param e the ActionEvent generated when the remove password radio button state is changed
    */
  private void myRemovePasswordActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myRemovePasswordActionPerformed()");

    myCardLayout.show(myDialogPanel, "myDialogPanelRemove");

    DEBUG.exit("myRemovePasswordActionPerformed()");

      }        

  /**
    * Private method to handle an action on the modify password radio button.
    *
    * @param e the ActionEvent generated when the modify password radio button state is changed
    */
  private void myModifyPasswordActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myModifyPasswordActionPerformed()");

    myCardLayout.show(myDialogPanel, "myDialogPanelModify");
      
    DEBUG.exit("myModifyPasswordActionPerformed()");

  }

  /**
    * Private method to handle an action on the list password radio button.
    *
    * @param e the ActionEvent generated when the list password radio button state is changed
    */
  private void myListPasswordActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myListPasswordActionPerformed()");

    myCardLayout.show(myDialogPanel, "myDialogPanelList");

    DEBUG.exit("myListPasswordActionPerformed()");

  }

  /**
    * Private method to compare two passwords
    *
    * @param firstPasswordField first of two passwords to be compared
    * @param secondPasswordField second of two passwords to be compared
    * @return true if the passwords are identical, false otherwise
    */
  private boolean checkPassword (JPasswordField firstPasswordField, JPasswordField secondPasswordField)
  {
    DEBUG.enter("checkPassword()");

    // Returns true only when both fields are non-empty and hold the same text; each failure writes
    // its own status message and moves focus to the field to correct.
    boolean result = true;
    String firstPassword = new String (firstPasswordField.getPassword()); 
    String secondPassword = new String (secondPasswordField.getPassword());

    // The order of these tests decides which message is shown: both empty first, then each single
    // empty field, then length, then content.
    if (firstPassword.length() == 0 && secondPassword.length() == 0) {
      myStatusText.setText(ourRB.getString("MxPWcheckPasswordEmptyFields"));
      firstPasswordField.requestFocus();
      result=false;
    } else if (firstPassword.length() == 0) {
      myStatusText.setText(ourRB.getString("MxPWcheckPasswordEmptyPassword"));
      firstPasswordField.requestFocus();
      result=false;
    } else if (secondPassword.length() == 0) {
      myStatusText.setText(ourRB.getString("MxPWcheckPasswordEmptyConfirmPassword"));
      secondPasswordField.requestFocus();
      result=false;
    } else if (firstPassword.length() != secondPassword.length()) {
      myStatusText.setText(ourRB.getString("MxPWcheckPasswordLengthMismatch"));
      secondPasswordField.requestFocus();
      result=false;
    } else if (firstPassword.compareTo (secondPassword) != 0) {
      myStatusText.setText(ourRB.getString("MxPWcheckPasswordPasswordMismatch"));
      secondPasswordField.requestFocus();
      result=false;
    }

    DEBUG.exit("checkPassword()");

    return result;
  }

  /**
    * Private method to add a password when the add button is pushed
    *
    * @param e the ActionEvent generated when the add password button is pushed
    */
  private void myAddButtonActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myAddButtonActionPerformed()");

    // change cursor to hourglass
    setCursor(myHourglassCursor);

    // get the entered password keyname
    String myKeyName = new String (myKeyNameTextAdd.getText());
    String myPassword = new String (myPasswordTextAdd.getPassword());
    // result stays true only if no check or store call failed; every failing path has already
    // written its status message.
    boolean result = true;

    // check the password fields to see that passwords match
    if (myKeyName.length() == 0) {
      myStatusText.setText(ourRB.getString("MxPWAddPasswordEmptyKeyName"));
      myKeyNameTextAdd.requestFocus();
      result=false;
    } else if (checkPassword (myPasswordTextAdd, myPassword2TextAdd) == false) {
      result = false;
    } else {
      // The key name is checked before the passwords, so an empty key name is reported even if the
      // passwords are also wrong.
      MxPassword myMxPassword = new MxPassword();
      try {
        myMxPassword.addProperty (myKeyName,myPassword);
      } catch (SecurityException d) {
        myStatusText.setText(ourRB.getString("MxPermissionDenied"));
        result = false;
      } catch (MxSynchronizationException d) {
        myStatusText.setText(ourRB.getString("MxSynchronizationException"));
        result = false;
      } catch (MxDefinedPropertyException d) {
        String messagePrefix = ourRB.getString("MxDefinedPropertyExceptionA");
        String messageSuffix = ourRB.getString("MxDefinedPropertyExceptionB");
        // Messages are built as prefix + key name + suffix so translations can place text around
        // the key.
        myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
        result = false;
      }
    }

    // if checking the password fields had no errors then adding the 
    // password was successfull, otherwise status text has error message 
    if (result==true) {
      // The success message is written before updateRadioButtons; any clearing that method
      // triggers never affects the selected add panel.
      String messagePrefix = ourRB.getString("MxPWAddSuccessA");
      String messageSuffix = ourRB.getString("MxPWAddSuccessB");
      myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
      myKeyNameTextAdd.setText("");
      myPasswordTextAdd.setText("");
      myPassword2TextAdd.setText("");
      // Adding a key may re-enable remove, modify and list, which are disabled while no key
      // exists.
      updateRadioButtons();
    }

    // change cursor back to the previous cursor
    setCursor(myNormalCursor);

    DEBUG.exit("myAddButtonActionPerformed()");

    }

  /**
    * Private method to clear all fields when the add password 
    * radio button is deselected
    *
    * @param e the ItemEvent generated when the add password radio button state is changed
    */
  private void myAddPasswordItemStateChanged(ItemEvent e) 
  {
    DEBUG.enter("myAddPasswordItemStateChanged()");

    // Runs on both selection and deselection; only deselection clears the add fields and the
    // shared status text.
    if (myAddPassword.isSelected() == false) {
      myKeyNameTextAdd.setText("");
      myPasswordTextAdd.setText("");
      myPassword2TextAdd.setText("");
      myStatusText.setText("");
    }

    DEBUG.exit("myAddPasswordItemStateChanged()");

}

  /**
    * Private method to update the remove password drop-down menu when the remove password 
    * radio button is deselected or selected
    *
    * @param e the ItemEvent generated when the remove password 
    * radio button state is changed
    */
  private void myRemovePasswordItemStateChanged(ItemEvent e) 
  {
    DEBUG.enter("myRemovePasswordItemStateChanged()");

    MxPassword myMxPassword = null;
    Map myMap = null;
    Object[] myObject = null;
    boolean result = true;

    // Deselecting empties the drop list, so each new selection refills it from the current keys
    // without duplicates.
    if (myRemovePassword.isSelected() == false) {
      myKeyNameDropListRemove.removeAllItems();
      myPasswordTextRemove.setText("");
      myStatusText.setText("");
      result = false;
    } else {
        myMxPassword = new MxPassword();
        try {
          myMap = myMxPassword.getProperty();
        } catch (SecurityException e1) {
            myStatusText.setText(ourRB.getString("MxPermissionDenied"));
            result = false;
        }

      }

    if (result == true) {
      myObject = myMap.keySet().toArray();

      // the DBAdminPassword key cannot be removed
      for (int i = 0; i < myObject.length; i++){
        String mystring = myObject[i].toString();
        // The DBAdminPassword key is never offered for removal, although it stays listed for
        // modify and list.
        if (mystring.compareTo ("DBAdminPassword") != 0) {
          myKeyNameDropListRemove.addItem(myObject[i]);
        }
      }
    }

    DEBUG.exit("myRemovePasswordItemStateChanged()");

  }

  /**
    * Private method to remove a password when the remove button is pushed
    *
    * @param e the ActionEvent generated when the remove password button is pushed
    */
  private void myRemoveButtonActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myRemoveButtonActionPerformed()");

    // change cursor to hourglass
    setCursor(myHourglassCursor);

    // get the entered password keyname plus the optional password
    Object mySelected = myKeyNameDropListRemove.getSelectedItem();
    if (mySelected == null) {
      setCursor(myNormalCursor);
      DEBUG.exit("myRemoveButtonActionPerformed()");
      return;
    }
    String myKeyName = new String (mySelected.toString());
    // An empty optional password means the key is removed unconditionally; otherwise it is removed
    // only if the password matches.
    String myPassword = new String (myPasswordTextRemove.getPassword());
    MxPassword myMxPassword = new MxPassword();
    // Starts non-null so a caught exception in the password branch keeps its own message instead
    // of being overwritten by the remove-failed message below.
    Object myObject = new Object();
    boolean result = true;
 
     if (myPassword.length() == 0) {
      try {
        myMxPassword.removeProperty (myKeyName);
      } catch (SecurityException d) {
          myStatusText.setText(ourRB.getString("MxPermissionDenied"));
          result = false;
      } catch (MxSynchronizationException d) {
          myStatusText.setText(ourRB.getString("MxSynchronizationException"));
          result = false;
      }
    } else {
      try {
        // A null return means nothing was removed for this key and password.
        myObject = myMxPassword.removeProperty (myKeyName,myPassword);
      } catch (SecurityException d) {
        myStatusText.setText(ourRB.getString("MxPermissionDenied"));
        result = false;
      } catch (MxSynchronizationException d) {
          myStatusText.setText(ourRB.getString("MxSynchronizationException"));
          result = false;
      } catch (MxValueMismatchException d) {
          // MxPassword throws on a wrong password rather than returning null.
          myObject = null;
      }
      if (myObject == null) {
        String messagePrefix = ourRB.getString("MxPWRemoveFailedA");
        String messageSuffix = ourRB.getString("MxPWRemoveFailedB");
        myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
        result = false;
      }
    }

    if (result==true) {
      // The removed key is dropped from the open list directly instead of reloading the map.
      myKeyNameDropListRemove.removeItem (myKeyName);
      // Must run before the success message: if no removable key remains, doClick on add deselects
      // remove, whose item listener clears the status text.
      updateRadioButtons();
      String messagePrefix = ourRB.getString("MxPWRemoveSuccessA");
      String messageSuffix = ourRB.getString("MxPWRemoveSuccessB");
      myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
    myPasswordTextRemove.setText("");
    }

      // change cursor back to the previous cursor
      setCursor(myNormalCursor);

  DEBUG.exit("myRemoveButtonActionPerformed()");

    }

  /**
    * Private method to disable remove, modify, and list radio buttons 
    * according to the existance of passwords
    */
  private void updateRadioButtons() 
  {
    // Enables remove, modify and list according to the keys currently stored, and falls back to
    // the add operation when nothing else applies.
    DEBUG.enter("updateRadioButtons()");

    // create and initialize a new MxPassword and a Map will contain password keynames
    MxPassword myMxPassword = new MxPassword();
    Map myMap = null;
    Object[] myObject = null;
    boolean result = true;

    // On SecurityException the buttons keep whatever enabled state they had before.
    try {
      myMap = myMxPassword.getProperty();
    } catch (SecurityException e) {
        myStatusText.setText(ourRB.getString("MxPermissionDenied"));
        result = false;
    }

    if (result == true) {
      myObject = myMap.keySet().toArray();

      // Everything is re-enabled first, so options disabled on an earlier call come back once keys
      // exist.
      myRemovePassword.setEnabled(true);
      myModifyPassword.setEnabled(true);
      myListPassword.setEnabled(true);

      // if no passwords exist, disable the other options and 
      // select add password radio button
      if (myObject.length == 0) {
        // With no keys stored only adding is possible.
        myRemovePassword.setEnabled(false);
        myModifyPassword.setEnabled(false);
        myListPassword.setEnabled(false);
        // doClick fires the action (showing the add card) and, when another button was selected,
        // that button's deselect handler.
        myAddPassword.doClick();

      // if only the DBAdminPassword exists, disable remove button and 
      // select add password radio button
      } else if (myObject.length == 1) {
        // A single DBAdminPassword key leaves nothing removable, since that key is excluded from
        // the remove list; modify and list stay enabled.
        String mystring = myObject[0].toString();
        if (mystring.compareTo ("DBAdminPassword") == 0) {
          myRemovePassword.setEnabled(false);
          myAddPassword.doClick();
        }
      }
    }

    DEBUG.exit("updateRadioButtons()");

  }

  /**
    * Private method to update the modify password drop-down menu when the modify password 
    * radio button is deselected or selected
    *
    * @param e the ItemEvent generated when the modify password 
    * radio button state is changed
    */
  private void myModifyPasswordItemStateChanged(ItemEvent e) 
  {
    DEBUG.enter("myModifyPasswordItemStateChanged()");

    MxPassword myMxPassword = null;
    Map myMap = null;
    Object[] myObject = null;
    boolean result = true;

    // Same clear-on-deselect, refill-on-select rule as for remove, but every key, including
    // DBAdminPassword, is listed.
    if (myModifyPassword.isSelected() == false) {
      myKeyNameDropListModify.removeAllItems();
      myPasswordTextModify.setText("");
      myPassword2TextModify.setText("");
      myStatusText.setText("");
      result = false;
    } else {
        myMxPassword = new MxPassword();
        try {
          myMap = myMxPassword.getProperty();
        } catch (SecurityException e1) {
            myStatusText.setText(ourRB.getString("MxPermissionDenied"));
            result = false;
        }
      }

    if (result == true) {
      myObject = myMap.keySet().toArray();
      
      for (int i = 0; i < myObject.length; i++){
        myKeyNameDropListModify.addItem(myObject[i]);
      }
    }

    DEBUG.exit("myModifyPasswordItemStateChanged()");

  }

  /**
    * Private method to modify a password when the modify button is pushed
    *
    * @param e the ActionEvent generated when the modify password button is pushed
    */
  private void myModifyButtonActionPerformed(ActionEvent e) 
  {
    DEBUG.enter("myModifyButtonActionPerformed()");

    // change cursor to hourglass
    setCursor(myHourglassCursor);

    // get the entered password keyname
    Object mySelected = myKeyNameDropListModify.getSelectedItem();
    if (mySelected == null) {
      setCursor(myNormalCursor);
      DEBUG.exit("myModifyButtonActionPerformed()");
      return;
    }
    String myKeyName = new String (mySelected.toString());
    String myPassword = new String (myPasswordTextModify.getPassword());
    // There is no key name check here because the key comes from the drop list of existing keys.
    boolean result = true;

    // check the password fields to see that passwords match
    if (checkPassword (myPasswordTextModify, myPassword2TextModify) == false) {
      result = false;
    } else {
      MxPassword myMxPassword = new MxPassword();
      try {
        // MxUndefinedPropertyException is reported when the selected key is no longer stored.
        myMxPassword.modifyProperty (myKeyName, myPassword);
      } catch (SecurityException d) {
          myStatusText.setText(ourRB.getString("MxPermissionDenied"));
          result = false;
      } catch (MxSynchronizationException d) {
          myStatusText.setText(ourRB.getString("MxSynchronizationException"));
          result = false;
      } catch (MxUndefinedPropertyException d) {
          String messagePrefix = ourRB.getString("MxPWModifyUndefinedPropertyExceptionA");
          String messageSuffix = ourRB.getString("MxPWModifyUndefinedPropertyExceptionB");
          myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
          result = false;
      }
    }

    if (result==true) {
      String messagePrefix = ourRB.getString("MxPWModifySuccessA");
      String messageSuffix = ourRB.getString("MxPWModifySuccessB");
      myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
      // Only the password fields are cleared; the selected key stays in the drop list.
      myPasswordTextModify.setText("");
      myPassword2TextModify.setText("");
    }

      // change cursor back to the previous cursor
      setCursor(myNormalCursor);

  DEBUG.exit("myModifyButtonActionPerformed()");

    }

  /**
    * Private method to handle an action on the list password drop-down menu when the 
    * list password radio button is selected or deselected
    *
    * @param e the ItemEvent generated when the list password radio 
    * button state is changed
    */
  private void myListPasswordItemStateChanged(ItemEvent e) 
  {
    DEBUG.enter("myListPasswordItemStateChanged()");

    MxPassword myMxPassword = null;
    Map myMap = null;
    Object[] myObject = null;
    boolean result = true;

    // Deselecting also stops the timer, so a pending clear does not fire after the list panel is
    // left.
    if (myListPassword.isSelected() == false) {
      myKeyNameDropListList.removeAllItems();
      myPasswordTextList.setText("");
      myStatusText.setText("");
      myListTimer.stop();
      result = false;
    } else {
        myMxPassword = new MxPassword();
        try {
          myMap = myMxPassword.getProperty();
        } catch (SecurityException e1) {
            myStatusText.setText(ourRB.getString("MxPermissionDenied"));
            result = false;
        }
      }

    if (result == true) {
      myObject = myMap.keySet().toArray();

      for (int i = 0; i < myObject.length; i++){
        myKeyNameDropListList.addItem(myObject[i]);
      }
    }

    DEBUG.exit("myListPasswordItemStateChanged()");

  }

  /**
    * Private method to list a password's value when the list password button is pushed
    *
    * @param e the ActionEvent generated when the list password button is pushed
    */
  private void myListButtonActionPerformed(ActionEvent e)
  {
    DEBUG.enter("myListButtonActionPerformed()");

    // change cursor to hourglass
    setCursor(myHourglassCursor);

    // get the entered password keyname
    Object mySelected = myKeyNameDropListList.getSelectedItem();
    if (mySelected == null) {
      setCursor(myNormalCursor);
      DEBUG.exit("myListButtonActionPerformed()");
      return;
    }
    String myKeyName = new String (mySelected.toString());
    String myPassword = new String();
    MxPassword myMxPassword = new MxPassword();
    boolean result = true;

    try {
      // The key may have disappeared since the list was filled; that case gets its own message.
      myPassword = myMxPassword.getProperty(myKeyName);
    } catch (SecurityException d) {
        myStatusText.setText(ourRB.getString("MxPermissionDenied"));
        result = false;
    } catch (MxUndefinedPropertyException d) {
        String messagePrefix = ourRB.getString("MxPWListUndefinedPropertyExceptionA");
        String messageSuffix = ourRB.getString("MxPWListUndefinedPropertyExceptionB");
        myStatusText.setText(messagePrefix+myKeyName+messageSuffix);
        result = false;
    }

    // show the password; the timer clears it again
    if (result == true) {
      // Each successful listing starts the timer that blanks this field again.
      myPasswordTextList.setText(myPassword);
      myListTimer.restart();
    }

      // change cursor back to the previous cursor
      setCursor(myNormalCursor);

  DEBUG.exit("myListButtonActionPerformed()");

  }

  /**
   * Cached on first use by classForName; used only to locate the image resources.
   */
  private static Class ownClass;

    /**
     * Converts the checked ClassNotFoundException into an unchecked error, so it can be called
     * inside an expression without a try block.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Keeps only the message of the original exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
