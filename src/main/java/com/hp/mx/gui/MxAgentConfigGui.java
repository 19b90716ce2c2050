/*
 * Builds and runs a fixed-size Swing window for adding, removing and listing connections through
 * MxAgentConfig. main sets the system look and feel and calls start, which creates the frame. The
 * constructor loads the shared resource bundle and calls jbInit, which runs the build helpers,
 * assembles the panels and calls checkSMCList. Three radio buttons in one ButtonGroup switch a
 * CardLayout between the add, remove and list panels, and their item listeners fill or empty the
 * combo box and list model as each button gains or loses selection. The connect and disconnect
 * handlers call MxAgentConfig, report through the shared status area and rerun checkSMCList so the
 * Remove choice tracks whether any entry exists.
 */
package com.hp.mx.gui;

import com.hp.mx.config.MxAgentConfig;
import com.hp.mx.utilities.debug.MxTracer;

import java.awt.AWTEvent;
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
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Closing the window or pressing Close ends the whole JVM through System.exit, so the process
 * lives exactly as long as this frame.
 */
public class MxAgentConfigGui extends JFrame {
    private static final String OUR_BUNDLE_FILE ="com/hp/mx/gui/resources/MxGuiBundle";
    /**
     * Loaded once by the first constructor call and shared by every instance. Every label, tooltip
     * and status message is looked up here, so each key used below must exist in the bundle or
     * getString throws MissingResourceException.
     */
    private static ResourceBundle ourRB = null;
    private static final String TRACER_NAME = "MxAgentConfigGui";
    private static final MxTracer DEBUG =
            new MxTracer(TRACER_NAME);

    /**
     * One shared focus traversal policy object, assigned to several components in the build
     * helpers.
     */
    ContainerOrderFocusTraversalPolicy myContainerFocus =
            new ContainerOrderFocusTraversalPolicy();
    /**
     * The hourglass is set at the start of the connect and disconnect handlers, and the normal
     * cursor is put back on each of their exit paths.
     */
    Cursor myHourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor myNormalCursor    = new Cursor(Cursor.DEFAULT_CURSOR);
    JPanel myContentPane;
    JPanel myTopWhitePanel = new JPanel();
    JLabel myBoldTopText = new JLabel();
    JLabel myTopText = new JLabel();
    JLabel myLogoLabel = new JLabel();
    JPanel myEtchedLineBottom = new JPanel();
    JPanel myEtchedLineTop = new JPanel();
    JPanel myRadioButtonPanel = new JPanel();
    JRadioButton myAddConnection = new JRadioButton();
    JRadioButton myRemoveConnection = new JRadioButton();
    JRadioButton myListConnection = new JRadioButton();
    ButtonGroup myButtonGroup1 = new ButtonGroup();
    JPanel myStatusPanel = new JPanel();
    /**
     * Single read-only feedback area written by the connect, disconnect and list handlers and by
     * getSMCList. Each new message replaces the previous text rather than appending to it.
     */
    JTextArea myStatusText = new JTextArea();
    JButton myCloseButton = new JButton();
    JPanel myDialogPanel = new JPanel();
    /**
     * Switches myDialogPanel between the three panels that jbInit registers as myDialogPanelAdd,
     * myDialogPanelRemove and myDialogPanelList. The strings passed to show must match those names
     * exactly.
     */
    CardLayout myCardLayout = new CardLayout();

    JPanel myDialogPanelAdd = new JPanel();
    JLabel myPasswordLabelAdd = new JLabel();
    JLabel myHostnameLabelAdd = new JLabel();
    JButton myConnectButton = new JButton();
    JPasswordField myPasswordTextAdd = new JPasswordField();
    JTextField myHostnameTextAdd = new JTextField();

    JPanel myDialogPanelRemove = new JPanel();
    JLabel myHostnameLabelRemove = new JLabel();
    JButton myDisconnectButton = new JButton();
    /**
     * Filled from getSMCList each time Remove is selected and emptied when Remove is deselected,
     * so it holds entries only while the remove choice is active.
     */
    JComboBox myHostnameListboxRemove = new JComboBox();

    JPanel myDialogPanelList = new JPanel();
    JLabel myHostnameLabelList = new JLabel();
    /**
     * Must be declared before myHostnameListboxList because field initializers run in textual
     * order, and the JList is built on this model.
     */
    DefaultListModel myDefaultListModel = new DefaultListModel();
    JScrollPane mySMCScrollPane = new JScrollPane();
    JList myHostnameListboxList = new JList(myDefaultListModel);

    /**
     * The content pane's default background, captured in buildDialog and reused in jbInit so the
     * status area blends with the dialog.
     */
    Color myDialogColor;

    /**
     * Lazily cached Class of this frame. loadClass fills it on the first image lookup, and later
     * lookups reuse it.
     */
    static Class ownClass;

    /**
     * Creates the frame, centres it on screen and shows it, then blocks the calling thread
     * forever. The size comes from buildDialog (504 by 389) and is clamped to the screen before
     * centring. On a 1024 by 768 screen the frame lands at (260, 189): (1024-504)/2 is 260, and
     * (768-389)/2 rounds down to 189.
     */
    private static void start(){
	DEBUG.enter("start()");
        MxAgentConfigGui frame = new MxAgentConfigGui();

        frame.validate();

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();

        // Clamping keeps each computed offset at zero or above on a small screen, so the top-left
        // corner never goes off-screen.
        if (frameSize.height > screen.height) {
            frameSize.height = screen.height;
        }
        if (frameSize.width > screen.width) {
            frameSize.width = screen.width;
        }

	frame.setLocation((screen.width - frameSize.width) / 2,
			  (screen.height - frameSize.height) / 2);
	frame.setVisible(true);
	DEBUG.exit("start()");

	// never returns, so the dispatcher does not exit under the window; the main thread sleeps
	while (true) {
	    // An interruption is swallowed and the loop sleeps again. The process ends only through
	    // System.exit.
	    try { Thread.sleep(Long.MAX_VALUE); } catch (InterruptedException e) {}
	}

    } // start()

    /**
     * Runs xprop to drop an X root-window property, then switches to the platform look and feel
     * before any component is created, so every component picks that look up. A failure in either
     * step is reported and startup continues.
     */
    public static void main(String[] args) {
	DEBUG.enter("main()");

        Runtime testIt = Runtime.getRuntime();

        try {
            // exec only launches the command and does not wait for its result. Only a failure to
            // launch, such as xprop being absent, reaches the catch.
            testIt.exec("xprop -root -remove _MOTIF_DEFAULT_BINDINGS");
        }
        catch (Exception e) {
            System.out.println("Failed to remove _MOTIF_DEFAULT_BINDINGS. Warnings may be issued.");
        }
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

	start();
	DEBUG.exit("main()");

    } // main()

    /**
     * Window events are enabled so that processWindowEvent runs even though no WindowListener is
     * registered. A failure inside jbInit is printed and swallowed, so the frame may be returned
     * partly built. A missing bundle throws out of the constructor before that try.
     */
    public MxAgentConfigGui() {
	DEBUG.enter("MxAgentConfigGui()");

	if (ourRB == null) {
	    ourRB = ResourceBundle.getBundle(OUR_BUNDLE_FILE);
	}

	enableEvents(AWTEvent.WINDOW_EVENT_MASK);

	try {
	    jbInit();
	}
	catch (Exception e) {
	    e.printStackTrace();
	} // catch

	DEBUG.exit("MxAgentConfigGui()");

    } // MxAgentConfigGui()

    /**
     * Sets the frame icon, title and fixed 504 by 389 size. It places the top banner, status
     * panel, card panel, etched separators and Close button with absolute bounds, and gives the
     * three card panels null layouts. It only configures components; jbInit adds them to their
     * parents. It must run first in jbInit because it sets myContentPane and myDialogColor, which
     * later steps use.
     */
    private void buildDialog() {
	DEBUG.enter("buildDialog()");

	// set basic dialog properties
	setIconImage(Toolkit.getDefaultToolkit().createImage((ownClass == null ? (ownClass = loadClass("com.hp.mx.gui.MxAgentConfigGui")) :
        ownClass).getResource("gryphon.gif")));
	myContentPane = (JPanel)this.getContentPane();
	// Null layout: every child is placed by setBounds, so the coordinates assume the fixed,
	// non-resizable frame size.
	myContentPane.setLayout(null);
	myDialogColor = myContentPane.getBackground();
	this.setResizable(false);
	this.setSize(new Dimension(504, 389));
	this.setTitle(ourRB.getString("MxACTitle"));

	// set up top white panel
	myTopWhitePanel.setBackground(Color.white);
	myTopWhitePanel.setBounds(new Rectangle(0, 0, 504, 70));
	myTopWhitePanel.setLayout(null);

	// add close button
	myCloseButton.setToolTipText(ourRB.getString("MxACCloseButtonToolTip"));
	myCloseButton.setText(ourRB.getString("MxPWCloseButtonText"));
	myCloseButton.setBounds(new Rectangle(395, 319, 80, 28));
	myCloseButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    myCloseButtonActionPerformed(e);
		} // actionPerformed()
	    });

	// set up status panel
	myStatusPanel.setBorder(BorderFactory.createEtchedBorder());
	myStatusPanel.setBounds(new Rectangle(141, 85, 336, 83));
	myStatusPanel.setLayout(null);

	// add dialog panel
	myDialogPanel.setBounds(new Rectangle(28, 177, 449, 112));
	myDialogPanel.setLayout(myCardLayout);

	// add etched lines
	myEtchedLineBottom.setBorder(BorderFactory.createEtchedBorder());
	// Each 2-pixel-high etched panel acts as a horizontal rule. The bottom rule at y 305 separates
	// the dialog area from the Close button at y 319.
	myEtchedLineBottom.setBounds(new Rectangle(0, 305, 504, 2));
	myEtchedLineBottom.setLayout(null);
	myEtchedLineTop.setLayout(null);
	myEtchedLineTop.setBounds(new Rectangle(0, 70, 504, 2));
	myEtchedLineTop.setBorder(BorderFactory.createEtchedBorder());

	// add top text
	myBoldTopText.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	myBoldTopText.setText(ourRB.getString("MxACBoldTopText"));
	myBoldTopText.setBounds(new Rectangle(29, 14, 218, 15));
	myTopText.setText(ourRB.getString("MxACTopText"));
	myTopText.setBounds(new Rectangle(48, 34, 240, 15));

	myDialogPanelAdd.setLayout(null);
	myDialogPanelList.setLayout(null);
	myDialogPanelRemove.setLayout(null);

 	DEBUG.exit("buildDialog()");

    } // buildDialog()

    /**
     * Configures the Add, Remove and List radio buttons inside their etched panel. Each button has
     * an action listener that flips the card and an item listener that loads or clears data when
     * its selection changes. Mnemonics take the first character of their resource string, so those
     * strings must be non-empty or charAt(0) throws.
     */
    private void buildRadioButtons() {
	DEBUG.enter("buildRadioButtons()");

	// add radio button panel
	myRadioButtonPanel.setBorder(BorderFactory.createEtchedBorder());
	myRadioButtonPanel.setBounds(new Rectangle(28, 85, 103, 83));
	myRadioButtonPanel.setLayout(null);

	myAddConnection.setToolTipText(ourRB.getString("MxACAddRadioButtonToolTip"));
	myAddConnection.setMnemonic(ourRB.getString("MxPWAddRadioButtonMnemonic").charAt(0));
	// Add is grouped first in jbInit, so this initial selection survives. ButtonGroup.add
	// deselects a selected button only when the group already has a selection.
	myAddConnection.setSelected(true);
	myAddConnection.setText(ourRB.getString("MxPWAddRadioButtonText"));
	myAddConnection.setBounds(new Rectangle(19, 10, 80, 18));
	myAddConnection.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    myAddConnectionActionPerformed(e);
		} // actionPerformed()
	    });
	myAddConnection.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    myAddConnectionItemStateChanged(e);
		} // itemStateChanged()
	    });

	myRemoveConnection.setToolTipText(ourRB.getString("MxACRemoveRadioButtonToolTip"));
	myRemoveConnection.setMnemonic(ourRB.getString("MxPWRemoveRadioButtonMnemonic").charAt(0));
	myRemoveConnection.setText(ourRB.getString("MxPWRemoveRadioButtonText"));
	myRemoveConnection.setBounds(new Rectangle(19, 32, 80, 18));
	myRemoveConnection.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    myRemoveConnectionActionPerformed(e);
		} // actionPerformed()
	    });
	myRemoveConnection.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    myRemoveConnectionItemStateChanged(e);
		} // itemStateChanged()
	    });

	myListConnection.setFocusTraversalPolicy(myContainerFocus);
	myListConnection.setToolTipText(ourRB.getString("MxACListRadioButtonToolTip"));
	myListConnection.setMnemonic(ourRB.getString("MxPWListRadioButtonMnemonic").charAt(0));
	myListConnection.setText(ourRB.getString("MxPWListRadioButtonText"));
	myListConnection.setBounds(new Rectangle(19, 54, 80, 18));
	myListConnection.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    myListConnectionActionPerformed(e);
		}	// actionPerformed()
	    });
	myListConnection.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    myListConnectionItemStateChanged(e);
		} // itemStateChanged()
	    });

	myRadioButtonPanel.add(myAddConnection, null);
	myRadioButtonPanel.add(myRemoveConnection, null);
	myRadioButtonPanel.add(myListConnection, null);

	DEBUG.exit("buildRadioButtons()");

    } // buildRadioButtons()

    /**
     * Lays out the host name and password fields with their labels and the Connect button.
     * setLabelFor ties each label's mnemonic to its field, so pressing the mnemonic moves focus
     * into that field.
     */
    private void buildAddConnectionPanel(){
	DEBUG.enter("buildAddConnectionPanel()");

	// add add connection panel
	myHostnameLabelAdd.setText(ourRB.getString("MxACHostnameLabelText"));
	myHostnameLabelAdd.setDisplayedMnemonic(ourRB.getString("MxACHostnameLabelMnemonic").charAt(0));
	myHostnameLabelAdd.setLabelFor(myHostnameTextAdd);
	myHostnameLabelAdd.setHorizontalAlignment(SwingConstants.RIGHT);
	myHostnameLabelAdd.setBounds(new Rectangle(15, 25, 115, 20));

	myHostnameTextAdd.setFocusTraversalPolicy(myContainerFocus);
	myHostnameTextAdd.setBounds(new Rectangle(135, 25, 170, 20));

	myPasswordLabelAdd.setText(ourRB.getString("MxACPasswordLabelText"));
	myPasswordLabelAdd.setDisplayedMnemonic(ourRB.getString("MxACPasswordLabelMnemonic").charAt(0));
	myPasswordLabelAdd.setLabelFor(myPasswordTextAdd);
	myPasswordLabelAdd.setHorizontalAlignment(SwingConstants.RIGHT);
	myPasswordLabelAdd.setBounds(new Rectangle(15, 60, 115, 20));

	myPasswordTextAdd.setFocusTraversalPolicy(myContainerFocus);
	myPasswordTextAdd.setBounds(new Rectangle(135, 60, 170, 20));

	myConnectButton.setFocusTraversalPolicy(myContainerFocus);
	myConnectButton.setToolTipText(ourRB.getString("MxACConnectButtonToolTip"));
	myConnectButton.setMnemonic(ourRB.getString("MxACConnectButtonMnemonic").charAt(0));
	myConnectButton.setText(ourRB.getString("MxACConnectButtonText"));
	myConnectButton.setBounds(new Rectangle(320, 40, 115, 28));
	myConnectButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    myConnectButtonActionPerformed(e);
		} // actionPerformed()
	    });

	DEBUG.exit("buildAddConnectionPanel()");

    }	// buildAddConnectionPanel()

    /**
     * Lays out the host name label, the combo box of existing entries and the Disconnect button.
     * The combo box starts empty and is filled only by myRemoveConnectionItemStateChanged.
     */
    private void buildRemoveConnectionPanel() {
	DEBUG.enter("jbInit()");

	myHostnameLabelRemove.setText(ourRB.getString("MxACHostnameLabelText"));
	myHostnameLabelRemove.setDisplayedMnemonic(ourRB.getString("MxACHostnameLabelMnemonic").charAt(0));
	myHostnameLabelRemove.setLabelFor(myHostnameListboxRemove);
	myHostnameLabelRemove.setHorizontalAlignment(SwingConstants.RIGHT);
	myHostnameLabelRemove.setBounds(new Rectangle(2, 45, 125, 20));

	myHostnameListboxRemove.setBounds(new Rectangle(135, 45, 175, 20));

	myDisconnectButton.setBounds(new Rectangle(320, 40, 115, 28));
	myDisconnectButton.setText(ourRB.getString("MxACDisconnectButtonText"));
	myDisconnectButton.setMnemonic(ourRB.getString("MxACDisconnectButtonMnemonic").charAt(0));
	myDisconnectButton.setToolTipText(ourRB.getString("MxACDisconnectButtonToolTip"));
	myDisconnectButton.setFocusTraversalPolicy(myContainerFocus);
	myDisconnectButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    myDisconnectButtonActionPerformed(e);
		} // actionPerformed()
	    });

	DEBUG.exit("jbInit()");

    } // buildRemoveConnectionPanel()

    /**
     * Lays out the label and scroll pane for the read-only list. Single selection mode allows one
     * highlighted entry at a time. The JList itself goes into the scroll pane's viewport later, in
     * jbInit.
     */
    private void buildListConnectionPanel(){
	DEBUG.enter("buildListConnectionPanel()");

	myHostnameLabelList.setText(ourRB.getString("MxACHostnameLabelListText"));
	myHostnameLabelList.setDisplayedMnemonic(ourRB.getString("MxACHostnameLabelListMnemonic").charAt(0));
	myHostnameLabelList.setLabelFor(mySMCScrollPane);
	myHostnameLabelList.setHorizontalAlignment(SwingConstants.RIGHT);
	myHostnameLabelList.setBounds(new Rectangle(18, 8, 123, 20));

	mySMCScrollPane.setBounds(new Rectangle(150, 7, 183, 98));

	myHostnameListboxList.setFocusTraversalPolicy(myContainerFocus);
	myHostnameListboxList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	DEBUG.exit("buildListConnectionPanel()");

    } // buildListConnectionPanel()

    /**
     * Runs the build helpers, then finishes the status area and logo and assembles the component
     * tree. The three card panels are added under the names that the radio handlers pass to show.
     * After the add card is shown, checkSMCList decides whether Remove starts enabled.
     */
    private void jbInit() {
	DEBUG.enter("jbInit()");

	buildDialog();
	buildRadioButtons();
	buildAddConnectionPanel();
	buildRemoveConnectionPanel();
	buildListConnectionPanel();

	// Uses the colour captured in buildDialog, so buildDialog must have run before this line.
	myStatusText.setBackground(myDialogColor);
	myStatusText.setEditable(false);
	myStatusText.setLineWrap(true);
	myStatusText.setWrapStyleWord(true);
	myStatusText.setBounds(new Rectangle(9, 8, 317, 67));

	myLogoLabel.setBounds(new Rectangle(406, 5, 75, 60));
	myLogoLabel.setHorizontalAlignment(SwingConstants.CENTER);
	myLogoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
	myLogoLabel.setIcon(new ImageIcon((ownClass == null ? (ownClass = loadClass("com.hp.mx.gui.MxAgentConfigGui")) :
        ownClass).getResource("hp_logo.gif")));

	myContentPane.add(myTopWhitePanel, null);
	myContentPane.add(myEtchedLineTop, null);
	myContentPane.add(myEtchedLineBottom, null);
	myContentPane.add(myDialogPanel, null);
	myContentPane.add(myCloseButton, null);
	myContentPane.add(myStatusPanel, null);
	myContentPane.add(myRadioButtonPanel, null);
	myStatusPanel.add(myStatusText, null);
	// Grouping makes selecting one button deselect the other two. That deselection fires the item
	// listeners that clear or load data.
	myButtonGroup1.add(myAddConnection);
	myButtonGroup1.add(myRemoveConnection);
	myButtonGroup1.add(myListConnection);
	myTopWhitePanel.add(myLogoLabel, null);
	myTopWhitePanel.add(myBoldTopText, null);
	myTopWhitePanel.add(myTopText, null);

	myDialogPanel.add(myDialogPanelList, "myDialogPanelList");
	myDialogPanel.add(myDialogPanelRemove, "myDialogPanelRemove");
	myDialogPanelRemove.add(myHostnameLabelRemove, null);
	myDialogPanelRemove.add(myHostnameListboxRemove, null);
	myDialogPanelRemove.add(myDisconnectButton, null);

	myDialogPanel.add(myDialogPanelAdd, "myDialogPanelAdd");
	myDialogPanelAdd.add(myHostnameLabelAdd, null);
	myDialogPanelAdd.add(myPasswordLabelAdd, null);
	myDialogPanelAdd.add(myHostnameTextAdd, null);
	myDialogPanelAdd.add(myPasswordTextAdd, null);
	myDialogPanelAdd.add(myConnectButton, null);

	myDialogPanelList.add(myHostnameLabelList, null);
	myDialogPanelList.add(mySMCScrollPane, null);
	mySMCScrollPane.getViewport().add(myHostnameListboxList, null);

	// Matches the Add button, which starts selected.
	myCardLayout.show(myDialogPanel, "myDialogPanelAdd");

	checkSMCList();

	DEBUG.exit("jbInit()");

    } // jbInit()

    /**
     * Asks a new MxAgentConfig for the current entries. Any exception becomes an empty array plus
     * a failure message in the status area, so callers cannot tell a failed lookup from an empty
     * configuration.
     */
    private String[] getSMCList() {
	DEBUG.enter("getSMCList()");

	MxAgentConfig mx = new MxAgentConfig();

	String[] smcList = new String[0];

	try {
	    smcList = mx.list();
	}
	catch (Exception e) {
	    myStatusText.setText(ourRB.getString("MxACListFailed"));
	} // catch

	DEBUG.exit("getSMCList()");

	return smcList;

    } // getSMCList()

    /**
     * With no entries, disables Remove and clicks Add, which fires Add's action listener and shows
     * the add card. With entries, re-enables Remove. It queries MxAgentConfig afresh on every
     * call, so it reflects changes made by the connect and disconnect handlers.
     */
    private void checkSMCList() {
	DEBUG.enter("checkSMCList()");

	if (getSMCList().length == 0) {
	    myRemoveConnection.setEnabled(false);
	    // doClick selects Add. If Remove or List was selected, that button loses selection, and
	    // its item listener empties the combo box or the list model.
	    myAddConnection.doClick();
	} //if
	else
	    myRemoveConnection.setEnabled(true);

	DEBUG.exit("checkSMCList()");

    } // checkSMCList()

    /**
     * super runs first so the normal frame handling still happens. On WINDOW_CLOSING the JVM is
     * ended, just as the Close button does.
     */
    protected void processWindowEvent(WindowEvent e) {
	DEBUG.enter("processWindowEvent()");

  	super.processWindowEvent(e);

  	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
  	    System.exit(0);
 	} //if

	DEBUG.exit("processWindowEvent()");

    } // processWindowEvent()

    private void myCloseButtonActionPerformed(ActionEvent event) {
	DEBUG.enter("myCloseButtonActionPerformed()");

	System.exit(0);

	DEBUG.exit("myCloseButtonActionPerformed()");

    } // myCloseButtonActionPerformed()

    /**
     * Shows the add card. Clearing the fields is handled separately, in
     * myAddConnectionItemStateChanged.
     */
    private void myAddConnectionActionPerformed(ActionEvent event) {
	DEBUG.enter("myAddConnectionActionPerformed()");

	myCardLayout.show(myDialogPanel, "myDialogPanelAdd");

	DEBUG.exit("myAddConnectionActionPerformed()");

    } // myAddConnectionActionPerformed()


    private void myRemoveConnectionActionPerformed(ActionEvent event) {
	DEBUG.enter("myRemoveConnectionActionPerformed()");

	myCardLayout.show(myDialogPanel, "myDialogPanelRemove");

	DEBUG.exit("myRemoveConnectionActionPerformed()");

    } // myRemoveConnectionActionPerformed()

    private void myListConnectionActionPerformed(ActionEvent event) {
	DEBUG.enter("myListConnectionActionPerformed()");

	myCardLayout.show(myDialogPanel, "myDialogPanelList");

	DEBUG.exit("myListConnectionActionPerformed()");

    } // myListConnectionActionPerformed()

    /**
     * Validates the two fields, then calls MxAgentConfig.add with the upper-cased host name and
     * the password. Empty fields produce one of three messages and focus the empty field, or the
     * host name when both are empty. On failure the password is cleared but the host name is kept.
     * On success both fields are cleared and checkSMCList re-enables Remove. For example, host
     * alpha is sent as ALPHA, and the status reads the two success strings around ALPHA.
     */
    private void myConnectButtonActionPerformed(ActionEvent event) {
	DEBUG.enter("myConnectButtonActionPerformed()");

	setCursor(myHourglassCursor);

	// toUpperCase without an argument uses the default locale, so the stored host name depends on
	// it.
	String sNewHost = new String(myHostnameTextAdd.getText().toUpperCase());
	// getPassword returns a char array, which is turned into a String here for MxAgentConfig.add.
	String sPassword = new String(myPasswordTextAdd.getPassword());

	boolean bGoodFlag = true;
	if ((sNewHost.length() == 0) && (sPassword.length() == 0)){
	    myStatusText.setText(ourRB.getString("MxACConnectBothFieldsEmpty"));
	    myHostnameTextAdd.requestFocus();
	    bGoodFlag = false;
	} //if
	else if (sNewHost.length() == 0){
	    myStatusText.setText(ourRB.getString("MxACConnectHostnameEmpty"));
	    myHostnameTextAdd.requestFocus();
	    bGoodFlag = false;
	} //if
	else if (sPassword.length() == 0) {
	    myStatusText.setText(ourRB.getString("MxACConnectPasswordEmpty"));
	    myPasswordTextAdd.requestFocus();
	    bGoodFlag = false;
	} //if
	else {
	    MxAgentConfig mx = new MxAgentConfig();

	    try {
		mx.add(sNewHost, sPassword);
	    } //try
	    catch (Exception e) {
		String sUserFeedback1 = ourRB.getString("MxACConnectExceptionA");
		String sUserFeedback2 = ourRB.getString("MxACConnectExceptionB");

		// The message is two resource parts with the host name placed between them.
		myStatusText.setText(sUserFeedback1+sNewHost+sUserFeedback2);
		myPasswordTextAdd.setText("");

		bGoodFlag = false;
	    } //catch
	} //else

	if (bGoodFlag == true) {
	    String sUserFeedback1 = ourRB.getString("MxACConnectSuccessA");
	    String sUserFeedback2 = ourRB.getString("MxACConnectSuccessB");

	    myStatusText.setText(sUserFeedback1+sNewHost+sUserFeedback2);
	    myHostnameTextAdd.setText("");
	    myHostnameTextAdd.requestFocus();
	    myPasswordTextAdd.setText("");

	    // Runs after the success message is written. If the list lookup fails, getSMCList replaces
	    // that message with its failure text.
	    checkSMCList();
	} // if

	setCursor(myNormalCursor);

	DEBUG.exit("myConnectButtonActionPerformed()");

    } // myConnectButtonActionPerformed()

    /**
     * Removes the combo box's selected entry through MxAgentConfig.remove. On success the entry is
     * dropped from the combo box and checkSMCList runs; only then is the success message written,
     * so it is the last text shown. If that was the last entry, checkSMCList disables Remove and
     * clicks Add, and the item listener empties the combo box.
     */
    private void myDisconnectButtonActionPerformed(ActionEvent event) {
	DEBUG.enter("myDisconnectButtonActionPerformed()");

	setCursor(myHourglassCursor);

	// Requires a selected item in the combo box; without one there is nothing to remove.
	Object oSelected = myHostnameListboxRemove.getSelectedItem();
	if (oSelected == null) {
	    setCursor(myNormalCursor);
	    DEBUG.exit("myDisconnectButtonActionPerformed()");
	    return;
	} //if
	// toString of the combo item yields the host string that getSMCList supplied when the combo
	// box was filled.
	String sRmHost = new String(oSelected.toString());

	MxAgentConfig mx = new MxAgentConfig();

	boolean bGoodFlag = true;

	try {
	    mx.remove(sRmHost);
	} // try
	catch (Exception e) {
	    String sUserFeedback1 = ourRB.getString("MxACDisconnectExceptionA");
	    String sUserFeedback2 = ourRB.getString("MxACDisconnectExceptionB");
	    myStatusText.setText(sUserFeedback1+sRmHost+sUserFeedback2);

	    bGoodFlag = false;
	} //catch

	if (bGoodFlag == true) {
	    myHostnameListboxRemove.removeItem(sRmHost);

	    checkSMCList();

	    String sUserFeedback1 = ourRB.getString("MxACDisconnectSuccessA");
	    String sUserFeedback2 = ourRB.getString("MxACDisconnectSuccessB");
	    myStatusText.setText(sUserFeedback1+sRmHost+sUserFeedback2);
	} //if

	setCursor(myNormalCursor);

	DEBUG.exit("myDisconnectButtonActionPerformed()");

    } // myDisconnectButtonActionPerformed()

    /**
     * Clears both add fields whenever Add loses selection, so typed text is gone when the user
     * returns to the add card.
     */
    private void myAddConnectionItemStateChanged(ItemEvent event) {
	DEBUG.enter("myAddConnectionItemStateChanged()");

        if (myAddConnection.isSelected() == false) {
	    myHostnameTextAdd.setText("");
	    myPasswordTextAdd.setText("");
	} //if

	DEBUG.exit("myAddConnectionItemStateChanged()");

    } // myAddConnectionItemStateChanged()

    /**
     * Reloads the combo box from getSMCList each time Remove gains selection and empties it when
     * Remove loses selection. Entries changed in the meantime therefore show up, and loading
     * happens only after a clear.
     */
    private void myRemoveConnectionItemStateChanged(ItemEvent event) {
	DEBUG.enter("myRemoveConnectionItemStateChanged()");

	if(myRemoveConnection.isSelected() == true) {
	    String[] smcList = getSMCList();

	    for (int i = 0; i < smcList.length; i++)
		myHostnameListboxRemove.addItem(smcList[i]);
	} //if
	else {
	    myHostnameListboxRemove.removeAllItems();
	} //else

	DEBUG.exit("myRemoveConnectionItemStateChanged()");

    } // myRemoveConnectionItemStateChanged()

    /**
     * Uses the same scheme for the list model: load on selection, clear on deselection. While List
     * is selected the status shows the list instruction; on deselection the status text is
     * cleared.
     */
    private void myListConnectionItemStateChanged(ItemEvent event) {
	DEBUG.enter("myListConnectionItemStateChanged()");

	if (myListConnection.isSelected() == true) {
	    String[] smcList = getSMCList();

	    for (int i = 0; i < smcList.length; i++) {
		myDefaultListModel.addElement(smcList[i]);
	    }
	    myStatusText.setText(ourRB.getString("MxACListConnections"));
	} //if
	else {
	    myStatusText.setText("");
	    myDefaultListModel.removeAllElements();
	} //else

	DEBUG.exit("myListConnectionItemStateChanged()");

    } // myListConnectionItemStateChanged()

    /**
     * Resolves a class by name for the resource lookups. The checked ClassNotFoundException is
     * converted into NoClassDefFoundError, so the inline ternary callers need no try block.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	} // catch
    }

} // class MxAgentConfigGui
