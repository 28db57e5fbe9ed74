/*
 * Shows a modal dialog that lists locks on the left and the protocol entries of the selected lock
 * on the right, and prints those entries as a report preview. One constructor receives a given
 * list of protocols, builds one lock row per protocol and keeps the protocols in a table keyed by
 * lock ID. The other constructor loads the lock list from the controller through a temporary lock
 * filter. Selection events from both tables go to valueChanged, which refills the protocol table
 * and switches the print controls. print_protocols feeds all entries, or only the selected ones,
 * into a report chosen by the dialog's locale language.
 */
package view.SwingView.ProtocolHandling;

import interfaces.Controllable_1_6;
import interfaces.container.Lock;
import interfaces.container.Protocol;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.RefineryUtilities;

import view.SwingView.CloseableWindow;
import view.SwingView.DialogHelper;
import view.SwingView.JTableHeaderWithMouseListener;
import view.SwingView.WindowClosingAdapter;

/**
 * Window for viewing the protocols.
 */
public class ViewProtocolsWindow extends JDialog implements CloseableWindow, ActionListener, ListSelectionListener
{
    public static final String ID="$Id: ViewProtocolsWindow.java 269 2011-08-04 09:31:18Z devuser $";
    public static final String HEAD_URL="$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/de/example/SKM/SKM/view/SwingView/ProtocolHandling/ViewProtocolsWindow.java $";
    public static final String REVISION="$Rev: 269 $";

    static public boolean _DEBUG_=false;
    

    /**
     * Mode values kept in current_modus; only NEW_PROTOCOLS lets a lock selection fill the
     * protocol table, because only that mode has a protocol per lock.
     */
    public static final int NEW_PROTOCOLS=1;
    public static final int ALL_PROTOCOLS=2;

    private JFrame parent;
    private Controllable_1_6 my_controll;
    /**
     * Set once by each constructor and read by valueChanged to decide whether a single lock
     * selection loads protocol entries.
     */
    private int current_modus;
    /**
     * Maps an Integer lock ID to its Protocol; filled only by the list constructor and set to null
     * in ALL_PROTOCOLS mode. When two protocols share a lock ID, the later one replaces the
     * earlier.
     */
    private Hashtable protocols;

    /**
     * Static, so it is shared by every instance and reassigned by each constructor; initComponents
     * reads it, so it must be loaded before init runs.
     */
    private static ResourceBundle rbt;


    /**
     * Builds the window for a given list of protocols; the list must not be null and each element
     * must be a Protocol, since every element is cast.
     */
    public ViewProtocolsWindow(  JFrame p_parent
                               , Controllable_1_6 c
                               , ArrayList protocols
                              )
                throws Exception
    {
        super(p_parent, true);

        assert protocols!=null;
        current_modus=NEW_PROTOCOLS;

        // The language comes from the controller property "language", falling back to the JVM user
        // language and then to "de"; only the language part is used, no country.
        java.util.Locale locale=new Locale(c.getSKMProperty("language", System.getProperty("user.language", "de")));

        rbt=ResourceBundle.getBundle("view/SwingView/ProtocolHandling/ViewProtocolsWindow", locale);

        init(p_parent, c);
        setTitle(rbt.getString("new_journals.title"));
        // The delete-entries panel and the accept and cancel buttons are hidden in this mode,
        // leaving only close and print visible.
        JPanel_DeleteProtocolEntrys_Top.setVisible(false);

        // Hauptbutton down 
        JButton_Cancel.setVisible(false);
        JButton_Accept.setVisible(false);

        // One lock is fetched per protocol, in the order of the list, so duplicate lock IDs in the
        // list give duplicate rows.
        ArrayList locks = new ArrayList(protocols.size());

        for (Iterator iterator=protocols.iterator(); iterator.hasNext(); )
        {
            locks.add(my_controll.get_lock(((Protocol)iterator.next()).get_lock_id()));
        } // for

        // Rows are sorted by lock name before the model is built, so row indexes later match this
        // sorted order and not the protocol list order.
        Collections.sort(locks, Lock.get_lockName_comparator());

        JTable_Locks.setModel(new Locks_TableModel(locks));
        JTable_Locks.setColumnModel(new Locks_ColumnModel(locale));
        JTable_Locks.getTableHeader().setReorderingAllowed(false);

        // Das Protokoll
        // Anlegen der Tabelle
        JTable_Protocol.setModel(new Protocol_TableModel(c));
        JTable_Protocol.setColumnModel(new Protocol_ColumnModel(locale));
        // Replaces the default header with one that reports clicks as actions; the next lines turn
        // off reordering and give it the table's column model again, because a fresh header does
        // not know the column model set just before.
        JTable_Protocol.setTableHeader(new JTableHeaderWithMouseListener(locale));
        JTable_Protocol.getTableHeader().setReorderingAllowed(false);
        JTable_Protocol.getTableHeader().setColumnModel(JTable_Protocol.getColumnModel());

        ((JTableHeaderWithMouseListener)JTable_Protocol.getTableHeader()).addActionListener(
          (Protocol_TableModel)JTable_Protocol.getModel());
        // Puts the table into the scroll pane again after its header was replaced.
        JScrollPane_Protocol.setViewportView(JTable_Protocol);

        // The ID table must be filled before the first row is selected below, because that
        // selection fires valueChanged, which looks the protocol up here.
        this.protocols = new Hashtable();

        for ( int i = 0; i < protocols.size(); i++)
        {
            this.protocols.put(new Integer(((Protocol)protocols.get(i)).get_lock_id()), protocols.get(i));
        } // for

        // Ersten Eintrag auswählen, wenn vorhanden
        if (JTable_Locks.getRowCount()>0)
        {
          // Selecting row 0 runs valueChanged on the locks branch, which loads that lock's
          // protocol and then selects its first entry, which in turn enables the print controls.
          JTable_Locks.getSelectionModel().setSelectionInterval(0, 0);
        } // if
        else
        {
          // With no locks there is no selection event, so the print controls are disabled here
          // directly.
          JRadioButton_PrintAll.setEnabled(false);
          JRadioButton_PrintSelection.setEnabled(false);
          JButton_PrintProtocol.setEnabled(false);
        } // else
    } // ViewProtocolsWindow()


    /**
     * Builds the window for all locks. The protocol map stays null, so selecting a single lock
     * does not load entries in this mode.
     */
    public ViewProtocolsWindow(  JFrame p_parent, Controllable_1_6 c)
                throws Exception
    {
        super(p_parent, true);

        current_modus=ALL_PROTOCOLS;

        java.util.Locale locale=new Locale(c.getSKMProperty("language", System.getProperty("user.language", "de")));

        rbt=ResourceBundle.getBundle("view/SwingView/ProtocolHandling/ViewProtocolsWindow", locale);

        init(p_parent, c);
        setTitle(rbt.getString("journals.title"));

        Boolean TRUE = new Boolean(true);

        // The filter is set only for the one list fetch and is reset to all nulls right after, so
        // the controller's later lock lists are not narrowed by it.
        my_controll.set_lock_filter(
            true,
            null,
            null,
            null,
            TRUE,
            null,
            TRUE,
            null,
            TRUE,
            null,
            null,
            null
        );

        // The locks model is set before the protocol model, so the guard in valueChanged still
        // returns until both models are in place.
        JTable_Locks.setModel(new Locks_TableModel(my_controll.get_list_of_locks(false)));

        my_controll.set_lock_filter(
            true,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        );

        JTable_Locks.setColumnModel(new Locks_ColumnModel(locale));
        JTable_Locks.getTableHeader().setReorderingAllowed(false);


        // Das Protokoll
        // Anlegen der Tabelle
        JTable_Protocol.getTableHeader().setReorderingAllowed(false);
        JTable_Protocol.setModel(new Protocol_TableModel(c));
        JTable_Protocol.setColumnModel(new Protocol_ColumnModel(locale));
        protocols=null;
    } // constructor()


    /**
     * Closes only after a yes answer; with DO_NOTHING_ON_CLOSE set in initComponents, the window
     * stays open on any other answer.
     */
    public void atClose()
    {
        if( DialogHelper.ShowConfirmDialog(
                    this,
                    rbt.getString("confirm.do_you_want_close_the_window.text"),
                    rbt.getString("confirm.do_you_want_close_the_window.title"),
                    JOptionPane.YES_NO_OPTION
                ) == JOptionPane.YES_OPTION)
        {
            setVisible(false);
            dispose();
        }
    }


    /**
     * Only the close and print buttons register this listener in init, so only their commands
     * reach this method; the command strings must match those set in initComponents.
     */
    public void actionPerformed( ActionEvent event)
    {
        String cmd=event.getActionCommand();

        if (cmd.equals("Schliessen"))
        {
            atClose();
        }
        else if (cmd.equals("Drucken"))
        {
            print_protocols();
        }
    } // actionPerformed()


    /**
     * Wenn eine neue Selektion auf der Locks-Tabelle ausgewählt wird, wird
     * der Inhalt der Protocol-Entries-Tabelle neu aufgebaut.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Selection events already fire while the constructors swap models, and during that time
        // the protocol table still holds the placeholder model, so the method returns until the
        // real models are set.
        if (!(JTable_Protocol.getModel() instanceof Protocol_TableModel))
        {
          return;
        } // if
        Protocol_TableModel pm=(Protocol_TableModel)JTable_Protocol.getModel();
        Locks_TableModel lm=(Locks_TableModel)JTable_Locks.getModel();

        // Events with getValueIsAdjusting true are skipped, so a drag over many rows is handled
        // once, when it ends.
        if (e.getSource() == JTable_Locks.getSelectionModel() && !e.getValueIsAdjusting())
        {

            // With no selected lock or no rows, the protocol table is cleared and printing is
            // disabled.
            if (JTable_Locks.getSelectionModel().isSelectionEmpty() || JTable_Locks.getRowCount()==0)
            {
              pm.init(null);

              JRadioButton_PrintAll.setEnabled(false);
              JRadioButton_PrintSelection.setEnabled(false);
              JButton_PrintProtocol.setEnabled(false);
            } // if
            else
            // Protokolleinträge anzeigen, wenn eine Schliesszylinderreihe selektiert
            if (JTable_Locks.getSelectionModel().getMaxSelectionIndex()==JTable_Locks.getSelectionModel().getMinSelectionIndex())
            {
                // A single row is selected when the lowest and highest selected indexes are equal;
                // in ALL_PROTOCOLS mode nothing is done for it.
                if (current_modus==NEW_PROTOCOLS)
                {
                  int index=JTable_Locks.getSelectionModel().getMaxSelectionIndex();

                  // The row's lock ID is boxed into an Integer to match the keys stored by the
                  // list constructor; if the ID is missing, get returns null and the model is
                  // initialised with null.
                  pm.init((Protocol)protocols.get(new Integer(lm.get_lock(index).get_ID())));
                  // Wenn eine neue Schliesszylinderreihe selektiert, nur die erste Zeile
                  // auf der Protokollliste selektieren
                  JTable_Protocol.getSelectionModel().setSelectionInterval(0,0);
                } // if
            } // else if
            // Bei Mehrfachauswahl keine Protokollzeilen anzeigen
            else
            {
              // When more than one lock row is selected, the protocol table is emptied.
              pm.init(null);
            } // else
        } // if
        // Auswahl in der Protokoll-Tabelle
        else if ((e.getSource () == JTable_Protocol.getSelectionModel ()) && !e.getValueIsAdjusting ())
        {

            // Wenn die Tabelle 'Protokolleinträge' keine Einträge enthält
            //  => Buttons sperren
            if (JTable_Protocol.getRowCount()==0)
            {
              JRadioButton_PrintAll.setEnabled(false);
              JButton_PrintProtocol.setEnabled(false);
              JRadioButton_PrintSelection.setEnabled(false);
            } // if
            // Wenn die Protokoll-tabelle Einträge besitzt, Drucken all aktivieren
            //  ansonsten Nur markierte Drucken priorisieren
            else
            {
              // With entries present, print-all is always allowed; print-selection is allowed only
              // while at least one entry row is selected. With none selected, print-all is forced
              // on, so the button group never points at a disabled choice.
              JRadioButton_PrintAll.setEnabled(true);
              if (JTable_Protocol.getSelectionModel().isSelectionEmpty())
              {
                JRadioButton_PrintAll.setSelected(true);
                JRadioButton_PrintSelection.setEnabled(false);
              } // if
              else
              {
                JRadioButton_PrintSelection.setEnabled(true);
              } // else
              // Drucken button aktivieren
              JButton_PrintProtocol.setEnabled(true);
            } // else
            if (_DEBUG_) System.out.println(JTable_Protocol.getSelectionModel().isSelectionEmpty());
        }
    } // valueChanged()


    /**
     * Shared setup for both constructors; it needs rbt loaded, because initComponents reads labels
     * from it.
     */
    private void init(JFrame p_parent, Controllable_1_6 c)
    {
        assert(p_parent!=null);
        assert(c!=null);

        addWindowListener(new WindowClosingAdapter(this));

        parent=p_parent;

        my_controll=c;

        // Components must exist before the lines below, which reach the scroll panes, tables and
        // buttons.
        initComponents ();

        JScrollPane_Locks.getViewport().setBackground(Color.WHITE);
        JScrollPane_Protocol.getViewport().setBackground(Color.WHITE);

        // Übrige Initialisierung
        this.setSize(1024, 768);

        //Set listener that reacts to the selection changes
        JTable_Locks.getSelectionModel().addListSelectionListener(this);
        JTable_Protocol.getSelectionModel().addListSelectionListener(this);

        JButton_Close.addActionListener(this);
        JButton_PrintProtocol.addActionListener(this);

        // Fenster über dem Elternfenster zentrieren, innerhalb des Bildschirms halten
        Dimension dim_Screen=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim_Frame=ViewProtocolsWindow.this.getSize();

        // Centers on the parent, then clamps to the screen. For example, a parent at x 100 with
        // width 800 gives 100 + 400 - 512 = -12, which becomes 0; a parent at x 1000 on a
        // 1280-wide screen gives 888, and 888 + 1024 is past 1280, so x becomes 256.
        int x=parent.getX()+parent.getWidth()/2-dim_Frame.width/2;

        if (x<0)
          {x=0;}
        else if (x+dim_Frame.width>dim_Screen.width)
          {x=dim_Screen.width-dim_Frame.width;}
        // Same clamping for the vertical position: a parent at y 50 with height 600 gives 50 + 300
        // - 384 = -34, which becomes 0.
        int y=parent.getY()+parent.getHeight()/2-dim_Frame.height/2;
        if (y<0)
          {y=0;}
        else if (y+dim_Frame.height>dim_Screen.height)
          {y=dim_Screen.height-dim_Frame.height;}
        setLocation(x, y);
    } // init()


    /**
     * Druckt die Tabelle mit den Protokolleinträge.
     */
    private void print_protocols()
    {
        // Starts the report library before a report definition is parsed.
        JFreeReportBoot.getInstance().start();
        URL in;
        // The report file is chosen by the dialog's own locale language, which is separate from
        // the locale used for the resource bundle; any language other than es, nl or fr gets the
        // DE file.
        if (getLocale().getLanguage().equals(new Locale("es", "ES").getLanguage()))
        {
            in=this.getClass().getResource("Protocols_ES.xml");
        } // if
        else if (getLocale().getLanguage().equals(new Locale("nl", "NL").getLanguage()))
        {
            in=this.getClass().getResource("Protocols_NL.xml");
        } // else if
        else if (getLocale().getLanguage().equals(new Locale("fr", "FR").getLanguage()))
        {
            in=this.getClass().getResource("Protocols_FR.xml");
        } // else if
        else
        {
            in=this.getClass().getResource("Protocols_DE.xml");
        } // else

        JFreeReport report=null;
        ReportGenerator generator = ReportGenerator.getInstance ();

        Locks_TableModel model=(Locks_TableModel)JTable_Locks.getModel();
        ListSelectionModel sel_model=JTable_Locks.getSelectionModel();
        Protocol_TableModel protocol_model=(Protocol_TableModel)JTable_Protocol.getModel();

        try
        {
          report = generator.parseReport(in);

          // With print-selection chosen, the selected entry rows are copied in table order into a
          // new protocol. For example, with rows 0, 2 and 3 selected out of five, the report gets
          // those three entries in that order. They are wrapped in a separate model, so the shown
          // table is left unchanged.
          if (!JRadioButton_PrintAll.isSelected())
          {
            Protocol partial_protocol=new Protocol(0);
            ListSelectionModel prot_sel_model=JTable_Protocol.getSelectionModel(); // Selektionierte Einträge
            for (int i=0;i<protocol_model.getRowCount();i++)
            {
              if(prot_sel_model.isSelectedIndex(i))
              {
                partial_protocol.add_entry(protocol_model.get_protocol_entry(i));
              }

            }

            Protocol_TableModel partial_model=new Protocol_TableModel(my_controll);
            partial_model.init(partial_protocol);
            report.setData(partial_model);

          }
          else
            {report.setData(protocol_model);}

          // Each value is set and then marked, so the report definition can read it under the same
          // key.
          report.setProperty("printingApplication.version", my_controll.get_application_version_full());
          report.setPropertyMarked("printingApplication.version", true);
          report.setProperty("mandant.name", my_controll.getMandantName());
          report.setPropertyMarked("mandant.name", true);
          report.setProperty("user.name", System.getProperty("user.name"));
          report.setPropertyMarked("user.name", true);
          // The lock name comes from the highest selected lock row; printing is enabled only after
          // a lock selection, so a row is normally selected here.
          report.setProperty("lock.name", model.get_lock(sel_model.getMaxSelectionIndex()).get_name());
          report.setPropertyMarked("lock.name", true);

          PreviewDialog preview=new PreviewDialog(report, this, true);

          // Menü ausblenden
          preview.getJMenuBar().getComponent(3).setVisible(false);
          // Toolbar-Button ausblenden
          ((JButton)((JToolBar)((JPanel)((JPanel)preview.getContentPane().getComponent(0)).getComponent(0)).getComponent(1)).getComponent(13))
              .setVisible(false);
          preview.pack();
          RefineryUtilities.centerDialogInParent(preview);
          preview.setVisible(true);
        }
        catch (Exception e)
        {
          // Any failure while parsing or building the preview is only printed to standard error,
          // and no dialog appears.
          e.printStackTrace();
        }
    } // print_protocols()


  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {                         
    // Builds the full component tree; both tables get placeholder models with four empty rows,
    // which the constructors replace.
    buttonGroup1=new ButtonGroup();
    JPanel_Main=new JPanel();
    jSplitPane1=new JSplitPane();
    JPanel_Locks=new JPanel();
    JScrollPane_Locks=new JScrollPane();
    // Anonymous subclass so that model column 1 shows a tooltip only when its text does not fit.
    JTable_Locks=new JTable() // Überschriebene Klasse für die dynamische Anzeige von Tooltips
    {
        public String getToolTipText(MouseEvent e)
        {
            String tip = null;
            Point p = e.getPoint();
            int rowIndex = rowAtPoint(p);
            int colIndex = columnAtPoint(p);
    
            if (rowIndex>=0 && colIndex>=0)
            {
              // The view column index is turned into the model index, so the check follows the
              // model column even if columns are moved.
              int realColumnIndex = convertColumnIndexToModel(colIndex);
              if (realColumnIndex==1)
              {
                Object o=getValueAt(rowIndex, colIndex);
                if (o!=null)
                {
                  // The column's renderer draws the value off screen; when the label's minimum
                  // width is at least the column width, the text does not fit and the full value
                  // becomes the tooltip. A null return means no tooltip.
                  JLabel l=((JLabel)getColumnModel().getColumn(colIndex).getCellRenderer().getTableCellRendererComponent(this, o, false, false, rowIndex, colIndex));
                  if (l.getMinimumSize().width>=getColumnModel().getColumn(colIndex).getWidth())
                  {
                    tip=o.toString();
                  } // if
                } // if
              } // if
            } // if
            return tip;
        } // getToolTipText()
    };
    JPanel_Protocol=new JPanel();
    JScrollPane_Protocol=new JScrollPane();
    JTable_Protocol=new JTable_Protocol();
    JButton_PrintProtocol=new JButton();
    JRadioButton_PrintSelection=new JRadioButton();
    JRadioButton_PrintAll=new JRadioButton();
    JLabel_Tip=new JLabel();
    JPanel_Buttons=new JPanel();
    JPanel_DeleteProtocolEntrys_Top=new JPanel();
    JPanel_DeleteProtocolEntrys=new JPanel();
    JLabel_DeleteProtocolEntrys=new JLabel();
    JTextField_DeleteProtocolEntrys=new JTextField();
    JButton_DeleteProtocolEntrys=new JButton();
    JButton_Close=new JButton();
    JButton_Accept=new JButton();
    JButton_Cancel=new JButton();
      
    // Closing the window frame does not dispose the dialog; closing goes through atClose.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    getContentPane().setLayout(new GridBagLayout());
    
    JPanel_Main.setLayout(new GridBagLayout());
    
    // Panel titles get a trailing colon added to the bundle text.
    JPanel_Locks.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_Locks.title")+":"));
    JPanel_Locks.setLayout(new GridBagLayout());
    
      JScrollPane_Locks.setMinimumSize(new Dimension(200, 23));
      JScrollPane_Locks.setPreferredSize(new Dimension(200, 402));
      JTable_Locks.setModel(new DefaultTableModel(
          new Object [][]
          {
                new Object [] {null, null},
              new Object [] {null, null},
            new Object [] {null, null},
            new Object [] {null, null}
          } ,
          new String []
          {
              "Nr.", "<html>T&uuml;rname</html>"
              }
              ));
      JScrollPane_Locks.setViewportView(JTable_Locks);
      
      
      GridBagConstraints gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.fill=java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx=100;
      gridBagConstraints.weighty=100;
      JPanel_Locks.add(JScrollPane_Locks, gridBagConstraints);
    
    jSplitPane1.setLeftComponent(JPanel_Locks);
    
    JPanel_Protocol.setBorder(BorderFactory.createTitledBorder(rbt.getString("JPanel_Protocol.title")+":"));
    JPanel_Protocol.setLayout(new GridBagLayout());
    
      JTable_Protocol.setModel(new DefaultTableModel(
          new Object [][]
          {
                new Object [] {null, null, null, null, null, null},
              new Object [] {null, null, null, null, null, null},
            new Object [] {null, null, null, null, null, null},
            new Object [] {null, null, null, null, null, null}
          } ,
          new String []
          {
              "Nr.", "Datum / Zeit", "Benutzername", "Mediumbezeichnung", "Mediumart", "Aktionsbeschreibung"
              }
              ));
      JScrollPane_Protocol.setViewportView(JTable_Protocol);
      
      
      // Protocol panel grid: the tip label spans the three columns at the top, the table spans
      // them in row 1, and row 2 holds print-all, print-selection and the print button from left
      // to right. Only the table and print-all take extra width.
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=0;
      gridBagConstraints.gridy=1;
      gridBagConstraints.gridwidth=3;
      gridBagConstraints.fill=java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx=100;
      gridBagConstraints.weighty=100;
      JPanel_Protocol.add(JScrollPane_Protocol, gridBagConstraints);
      
      
      JButton_PrintProtocol.setText(rbt.getString("JButton_PrintProtocol.text"));
      JButton_PrintProtocol.setActionCommand("Drucken");
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=2;
      gridBagConstraints.gridy=2;
      gridBagConstraints.fill=java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor=java.awt.GridBagConstraints.EAST;
      gridBagConstraints.insets=new Insets(3, 0, 2, 0);
      JPanel_Protocol.add(JButton_PrintProtocol, gridBagConstraints);
      

      // Both radio buttons share one button group, so only one is selected; print-all starts
      // selected, which print_protocols reads as printing every entry.
      buttonGroup1.add(JRadioButton_PrintSelection);
      JRadioButton_PrintSelection.setText(rbt.getString("JRadioButton_PrintSelection.text"));
      JRadioButton_PrintSelection.setHorizontalAlignment(SwingConstants.RIGHT);
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=1;
      gridBagConstraints.gridy=2;
      gridBagConstraints.fill=java.awt.GridBagConstraints.HORIZONTAL;
      JPanel_Protocol.add(JRadioButton_PrintSelection, gridBagConstraints);
      

      buttonGroup1.add(JRadioButton_PrintAll);
      JRadioButton_PrintAll.setSelected(true);
      JRadioButton_PrintAll.setText(rbt.getString("JRadioButton_PrintAll.text"));
      JRadioButton_PrintAll.setHorizontalAlignment(SwingConstants.RIGHT);
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=0;
      gridBagConstraints.gridy=2;
      gridBagConstraints.fill=java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx=100;
      JPanel_Protocol.add(JRadioButton_PrintAll, gridBagConstraints);
      
      
      JLabel_Tip.setText(rbt.getString("JLabel_Tip.text"));
      // The tip uses the lock table's font name and size in italics.
      JLabel_Tip.setFont(new Font(JTable_Locks.getFont().getName(), Font.ITALIC, JTable_Locks.getFont().getSize()));
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridwidth=3;
      gridBagConstraints.fill=java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets=new Insets(5, 3, 15, 0);
      JPanel_Protocol.add(JLabel_Tip, gridBagConstraints);
      
      
    jSplitPane1.setRightComponent(JPanel_Protocol);
    
    gridBagConstraints=new GridBagConstraints();
    gridBagConstraints.fill=java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx=100;
    gridBagConstraints.weighty=100;
    JPanel_Main.add(jSplitPane1, gridBagConstraints);
    

    JPanel_Buttons.setLayout(new GridBagLayout());

    
      JPanel_DeleteProtocolEntrys_Top.setLayout(new GridBagLayout());

        JLabel_DeleteProtocolEntrys.setText(rbt.getString("JLabel_DeleteProtocolEntrys.text"));
        JPanel_DeleteProtocolEntrys.add(JLabel_DeleteProtocolEntrys);
        
          JTextField_DeleteProtocolEntrys.setMinimumSize(new Dimension(80, 20));
          JTextField_DeleteProtocolEntrys.setPreferredSize(new Dimension(80, 20));
          JPanel_DeleteProtocolEntrys.add(JTextField_DeleteProtocolEntrys);
          
          
          JButton_DeleteProtocolEntrys.setText(rbt.getString("JButton_DeleteProtocolEntrys.text"));
          // This command and the accept and cancel commands below have no listener registered in
          // this class.
          JButton_DeleteProtocolEntrys.setActionCommand("Loeschen");
          JPanel_DeleteProtocolEntrys.add(JButton_DeleteProtocolEntrys);
          
          
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=0;
        gridBagConstraints.anchor=java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx=100;
        JPanel_DeleteProtocolEntrys_Top.add(JPanel_DeleteProtocolEntrys, gridBagConstraints);
        
        
      // Button row: the delete panel takes all extra width at x 0, then close, cancel and accept
      // follow at x 1, 2 and 3, so they stay at the right edge.
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=0;
      gridBagConstraints.gridy=0;
      gridBagConstraints.fill=java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx=100;
      JPanel_Buttons.add(JPanel_DeleteProtocolEntrys_Top, gridBagConstraints);
      

      JButton_Close.setText(rbt.getString("JButton_Close.text"));
      JButton_Close.setActionCommand("Schliessen");
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=1;
      gridBagConstraints.gridy=0;
      gridBagConstraints.insets=new Insets(4, 0, 4, 0);
      JPanel_Buttons.add(JButton_Close, gridBagConstraints);
      
      
      JButton_Accept.setText(rbt.getString("JButton_Accept.text"));
      JButton_Accept.setActionCommand("Uebernehmen");
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=3;
      gridBagConstraints.gridy=0;
      gridBagConstraints.insets=new Insets(4, 0, 4, 4);
      JPanel_Buttons.add(JButton_Accept, gridBagConstraints);
      

      JButton_Cancel.setText(rbt.getString("JButton_Cancel.text"));
      JButton_Cancel.setActionCommand("Verwerfen");
      
      gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.gridx=2;
      gridBagConstraints.gridy=0;
      gridBagConstraints.insets=new Insets(4, 0, 4, 0);
      JPanel_Buttons.add(JButton_Cancel, gridBagConstraints);
      
      
    gridBagConstraints=new GridBagConstraints();
    gridBagConstraints.gridx=0;
    gridBagConstraints.gridy=1;
    gridBagConstraints.fill=java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx=100;
    JPanel_Main.add(JPanel_Buttons, gridBagConstraints);
    
    
    gridBagConstraints=new GridBagConstraints();
    gridBagConstraints.fill=java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx=100;
    gridBagConstraints.weighty=100;
    getContentPane().add(JPanel_Main, gridBagConstraints);
    
    // Packing here gives an initial size, which init then overrides with a fixed size.
    pack();
  }

  /**
   * Same tooltip rule as the lock table, applied to model columns 2 and 3 of the protocol table.
   */
  class JTable_Protocol extends JTable // Überschriebene Klasse für die dynamische Anzeige von Tooltips
  {
      public String getToolTipText(MouseEvent e)
      {
          String tip = null;
          Point p = e.getPoint();
          int rowIndex = rowAtPoint(p);
          int colIndex = columnAtPoint(p);
  
          if (rowIndex>=0 && colIndex>=0)
          {
            int realColumnIndex = convertColumnIndexToModel(colIndex);
            if (realColumnIndex==2 || realColumnIndex==3)
            {
              Object o=getValueAt(rowIndex, colIndex);
              if (o!=null)
              {
                JLabel l=((JLabel)getColumnModel().getColumn(colIndex).getCellRenderer().getTableCellRendererComponent(this, o, false, false, rowIndex, colIndex));
                // The tooltip appears only when the rendered label's minimum width reaches the
                // column width; fully visible values return null.
                if (l.getMinimumSize().width>=getColumnModel().getColumn(colIndex).getWidth())
                {
                  tip=o.toString();
                } // if
              } // if
            } // if
          } // if
          return tip;
      } // getToolTipText()
  } // class JTable_Protocol()


  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.JButton JButton_Accept;
  private javax.swing.JButton JButton_Cancel;
  private javax.swing.JButton JButton_Close;
  private javax.swing.JButton JButton_DeleteProtocolEntrys;
  private javax.swing.JButton JButton_PrintProtocol;
  private javax.swing.JLabel JLabel_DeleteProtocolEntrys;
  private javax.swing.JLabel JLabel_Tip;
  private javax.swing.JPanel JPanel_Buttons;
  private javax.swing.JPanel JPanel_DeleteProtocolEntrys;
  private javax.swing.JPanel JPanel_DeleteProtocolEntrys_Top;
  private javax.swing.JPanel JPanel_Locks;
  private javax.swing.JPanel JPanel_Main;
  private javax.swing.JPanel JPanel_Protocol;
  private javax.swing.JRadioButton JRadioButton_PrintAll;
  private javax.swing.JRadioButton JRadioButton_PrintSelection;
  private javax.swing.JScrollPane JScrollPane_Locks;
  private javax.swing.JScrollPane JScrollPane_Protocol;
  /**
   * Typed as plain JTable because the lock table is an anonymous subclass.
   */
  private JTable JTable_Locks;
  private JTable JTable_Protocol;
  private javax.swing.JTextField JTextField_DeleteProtocolEntrys;
  private javax.swing.JSplitPane jSplitPane1;
                                 
} // public class ViewProtocolsWindow
