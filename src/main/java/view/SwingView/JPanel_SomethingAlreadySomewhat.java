/*
 * An abstract panel that stacks two bordered sub-panels, each a label above a scrollable list. The
 * top one shows items that will not be processed, together with a text giving the reason, and the
 * bottom one shows items that can be processed. The constructor first builds the components and
 * then fills in the labels and lists from its four arguments. Subclasses supply only these texts
 * and arrays, as JPanel_LocksAlreadyAppended does.
 */
package view.SwingView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class JPanel_SomethingAlreadySomewhat extends JPanel {
  
  public final static String ID       = "$Id: JPanel_SomethingAlreadySomewhat.java 269 2011-08-04 09:31:18Z devuser $";
  public final static String HEAD_URL = "$HeadURL: file:///mnt/samba/T4-2/devuser/SVN_Repository/SVN_1_4/SKM/trunk/NBP/SKM/src/com/example/SKM/SKM/view/SwingView/JPanel_SomethingAlreadySomewhat.java $";
  public final static String REVISION = "$Rev: 269 $";
  
  /** Creates new form JPanel_SomethingAlreadySomewhat */
  public JPanel_SomethingAlreadySomewhat(String willBeNotProcessedBecose,
                                         Object[] willBeNotProcessedList,
                                         String willBeProcessedText,
                                         Object[] canBeProcessedList
                                        ) {
    // All component fields stay null until initComponents runs, so it must come before the setters
    // below.
    initComponents();

    JLabel_willBeNotProcessed.setText(willBeNotProcessedBecose);
    // The list shows the array's elements in array order, each drawn by its toString.
    JList_willBeNotProcessed.setListData(willBeNotProcessedList);

    JLabel_canBeProcessed.setText(willBeProcessedText);
    JList_canBeProcessed.setListData(canBeProcessedList);
  }
  
  private void initComponents()
  {
      JPanel_willBeNotProcessed = new JPanel();
      JLabel_willBeNotProcessed = new JLabel();
      JScrollPane_willBeNotProcessed = new JScrollPane();
      JList_willBeNotProcessed = new JList<>();
      JPanel_canBeProcessed = new JPanel();
      JLabel_canBeProcessed = new JLabel();
      JScrollPane_canBeProcessed = new JScrollPane();
      JList_canBeProcessed = new JList<>();
      
      setLayout(new GridBagLayout());
      
      // A gray line border sets off each half; the bottom panel repeats this at its own setup.
      JPanel_willBeNotProcessed.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
      JPanel_willBeNotProcessed.setLayout(new GridBagLayout());
      
      // gridx and gridy are left as RELATIVE, and since the label is the first component added it
      // takes the top row.
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 100.0;
      gridBagConstraints1.insets = new java.awt.Insets(5, 6, 5, 6);
      JPanel_willBeNotProcessed.add(JLabel_willBeNotProcessed, gridBagConstraints1);
      
      JScrollPane_willBeNotProcessed.setViewportView(JList_willBeNotProcessed);
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 100.0;
      gridBagConstraints1.weighty = 100.0;
      // Zero top inset here plus the label's bottom inset of 5 gives a 5 pixel gap between the
      // label and the list.
      gridBagConstraints1.insets = new java.awt.Insets(0, 6, 6, 6);
      JPanel_willBeNotProcessed.add(JScrollPane_willBeNotProcessed, gridBagConstraints1);
      
      // With default grid positions the top panel goes into the first cell of the outer layout.
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.weightx = 100.0;
      gridBagConstraints2.weighty = 100.0;
      gridBagConstraints2.insets = new java.awt.Insets(4, 4, 0, 4);
      // The top panel's bottom inset is 0 and the bottom panel's top inset is 2, so the two halves
      // sit 2 pixels apart.
      add(JPanel_willBeNotProcessed, gridBagConstraints2);
      
      JPanel_canBeProcessed.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
      JPanel_canBeProcessed.setLayout(new GridBagLayout());
      
      // gridBagConstraints2 is built afresh here, so none of the top panel's settings carry over.
      gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.weightx = 100.0;
      gridBagConstraints2.insets = new java.awt.Insets(5, 6, 2, 6);
      JPanel_canBeProcessed.add(JLabel_canBeProcessed, gridBagConstraints2);
      
      JScrollPane_canBeProcessed.setViewportView(JList_canBeProcessed);
      
      gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.weightx = 100.0;
      gridBagConstraints2.weighty = 100.0;
      gridBagConstraints2.insets = new java.awt.Insets(2, 6, 7, 6);
      JPanel_canBeProcessed.add(JScrollPane_canBeProcessed, gridBagConstraints2);
      
      // gridy 1 puts this panel under the top one, and equal weighty of 100 on both splits any
      // extra height evenly between them.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 100.0;
      gridBagConstraints1.weighty = 100.0;
      gridBagConstraints1.insets = new java.awt.Insets(2, 4, 4, 4);
      add(JPanel_canBeProcessed, gridBagConstraints1);
      
    }
    
    private JLabel JLabel_willBeNotProcessed;
    private JScrollPane JScrollPane_willBeNotProcessed;
    private JPanel JPanel_willBeNotProcessed;
    private JPanel JPanel_canBeProcessed;
    private JLabel JLabel_canBeProcessed;
    private JScrollPane JScrollPane_canBeProcessed;
    private JList JList_canBeProcessed;
    private JList JList_willBeNotProcessed;
    // End of variables declaration
    
}
