/*
 * Builds a fixed-size Swing settings window out of nested GridBagLayout panels: a row showing the
 * layout file, four server rows, access and info boxes, and a right-aligned OK/Cancel bar. All the
 * work happens in the constructor, which main queues on the event dispatch thread so the
 * components are created where Swing expects them. Fields hold the content pane, the read-only
 * layout-file field and the txtServidor array. Every other component lives only in local variables
 * and can be reached after construction only through the component tree.
 */
package galrelio.work.osc.ajustes;

import galrelio.work.osc.utiles.TextView;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Extends JFrame, so the constructor configures the window directly through the inherited setters
 * rather than through a separate frame object.
 */
public class AjustesFrame extends JFrame {

	/**
	 * Root panel installed with setContentPane. Its GridBagLayout holds the four titled sections
	 * and the button bar on a two-column grid.
	 */
	private JPanel contentPane;
	/**
	 * Display for the layout file. It starts with fixed text, and no code in this class writes to
	 * it after construction.
	 */
	private JTextField txtFicheroLayout;
	
	/**
	 * Length of txtServidor. The constructor builds exactly four server panels by hand, so
	 * changing this value alone adds or removes no rows.
	 */
	private final int NUM_SERVERS = 4;
	
	/**
	 * Per-server display components, indexed by server number. The constructor stores the first
	 * server's field in slot 0.
	 */
	private TextView[] txtServidor;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Construction is posted to the event dispatch thread instead of running on the main
		// thread, because Swing components should be created and shown there.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					AjustesFrame frame = new AjustesFrame();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public AjustesFrame() {
		// Allocated before anything else because the first server panel below writes into
		// txtServidor[0]; moving this line after that point would throw NullPointerException.
		txtServidor = new TextView[NUM_SERVERS];
		// With resizing off, the GridBag minimum sizes and weights below are always laid out
		// against the same fixed area.
		setResizable(false);
		setTitle("OSCillation _ Ajustes");
		// The setBounds call further down overrides this one, so the frame ends up at screen
		// position (100, 100) with size 600x600. pack is not called in this constructor, so the
		// size comes from these bounds, not from the preferred size.
		setBounds(new Rectangle(0, 0, 600, 600));
		setAlwaysOnTop(true);
		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		setPreferredSize(new Dimension(600, 600));
		setSize(new Dimension(600, 600));
		setBounds(100, 100, 600, 600);
		contentPane = new JPanel();
		contentPane.setPreferredSize(new Dimension(600, 600));
		
		contentPane.setSize(new Dimension(600, 600));
		// A 5-pixel empty border on every side leaves the grid an area 10 pixels narrower and 10
		// pixels shorter than the content pane.
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// The two columns have a minimum width of 301 each and weight 1.0, so they split spare
		// width equally. The minimum row heights are 30 for layout, 188 for servers, 74 for
		// access/info and 0 for the button bar. Only the servers row and the button-bar row have
		// weight 1.0, so they split spare height evenly; for example, 200 spare pixels give each
		// row 100. The trailing 0 entries with weight Double.MIN_VALUE add an empty last column
		// and row that take almost no space.
		GridBagLayout gbl_contentPane = new GridBagLayout();
		gbl_contentPane.columnWidths = new int[]{301, 301, 0};
		gbl_contentPane.rowHeights = new int[]{30, 188, 74, 0, 0};
		gbl_contentPane.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_contentPane.rowWeights = new double[]{0.0, 1.0, 0.0, 1.0, Double.MIN_VALUE};
		contentPane.setLayout(gbl_contentPane);
		
		JPanel frLayout = new JPanel();
		// With a null font and color, TitledBorder falls back to look-and-feel defaults. The
		// rounded one-pixel line uses the RGB color shared by every framed section and field in
		// this window, so changing the look means changing each copy.
		frLayout.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " LAYOUT: ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_frLayout = new GridBagConstraints();
		// This section spans both columns of row 0 and fills its cell. Its right inset is 0, so it
		// reaches the right edge of the padded content pane.
		gbc_frLayout.gridwidth = 2;
		gbc_frLayout.fill = GridBagConstraints.BOTH;
		gbc_frLayout.ipady = 5;
		gbc_frLayout.ipadx = 5;
		gbc_frLayout.insets = new Insets(5, 5, 5, 0);
		gbc_frLayout.gridx = 0;
		gbc_frLayout.gridy = 0;
		contentPane.add(frLayout, gbc_frLayout);
		// Column 0 holds the caption and column 1 the file field. The columnWeights here are 0,
		// but GridBagLayout raises a column's weight to the largest weightx among its components.
		// The field's 0.9 therefore makes column 1 the only column that receives spare width.
		GridBagLayout gbl_frLayout = new GridBagLayout();
		gbl_frLayout.columnWidths = new int[]{75, 345, 0};
		gbl_frLayout.rowHeights = new int[]{31, 0};
		gbl_frLayout.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_frLayout.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		frLayout.setLayout(gbl_frLayout);
		
		JLabel lblLayoutActual = new JLabel("Layout Actual:");
		lblLayoutActual.setAlignmentX(Component.CENTER_ALIGNMENT);
		lblLayoutActual.setAlignmentY(Component.TOP_ALIGNMENT);
		lblLayoutActual.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblLayoutActual.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gbc_lblLayoutActual = new GridBagConstraints();
		gbc_lblLayoutActual.ipady = 5;
		gbc_lblLayoutActual.ipadx = 5;
		// The caption is anchored west with 5-pixel side insets, so it stays at the left of its
		// 75-pixel-minimum column.
		gbc_lblLayoutActual.anchor = GridBagConstraints.WEST;
		gbc_lblLayoutActual.insets = new Insets(0, 5, 0, 5);
		gbc_lblLayoutActual.gridx = 0;
		gbc_lblLayoutActual.gridy = 0;
		frLayout.add(lblLayoutActual, gbc_lblLayoutActual);
		
		txtFicheroLayout = new JTextField();
		txtFicheroLayout.setBackground(Color.WHITE);
		txtFicheroLayout.setText("fichero layout");
		txtFicheroLayout.setMargin(new Insets(15, 15, 15, 15));
		txtFicheroLayout.setHorizontalAlignment(SwingConstants.LEFT);
		// Read-only: the field only shows a value and the user cannot type into it.
		txtFicheroLayout.setEditable(false);
		// Replaces the look-and-feel border with a one-pixel line plus a 5-pixel inner left gap,
		// so the text does not touch the line.
		txtFicheroLayout.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 0)));
		txtFicheroLayout.setAutoscrolls(false);
		GridBagConstraints gbc_txtFicheroLayout = new GridBagConstraints();
		gbc_txtFicheroLayout.ipady = 5;
		gbc_txtFicheroLayout.ipadx = 5;
		gbc_txtFicheroLayout.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_txtFicheroLayout.insets = new Insets(5, 5, 5, 5);
		gbc_txtFicheroLayout.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtFicheroLayout.weightx = 0.9;
		gbc_txtFicheroLayout.gridx = 1;
		gbc_txtFicheroLayout.gridy = 0;
		frLayout.add(txtFicheroLayout, gbc_txtFicheroLayout);
		// Sets the preferred width to about 30 character widths of the field's font. Fill
		// HORIZONTAL and column 1's weight still let the field grow wider than that.
		txtFicheroLayout.setColumns(30);
		
		// The servers section spans both columns of row 1, the row that takes half of the window's
		// spare height.
		JPanel frServidores = new JPanel();
		frServidores.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " SERVIDORES: ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		
		GridBagConstraints gbc_frServidores = new GridBagConstraints();
		gbc_frServidores.gridwidth = 2;
		gbc_frServidores.fill = GridBagConstraints.BOTH;
		gbc_frServidores.weightx = 0.9;
		gbc_frServidores.insets = new Insets(5, 5, 5, 0);
		gbc_frServidores.gridx = 0;
		gbc_frServidores.gridy = 1;
		contentPane.add(frServidores, gbc_frServidores);
		// One column and four rows, each row with weight 1.0, so spare height here is split evenly
		// among the four server panels. For example, 40 spare pixels add 10 to each panel.
		GridBagLayout gbl_frServidores = new GridBagLayout();
		gbl_frServidores.columnWidths = new int[]{0, 0};
		gbl_frServidores.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_frServidores.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_frServidores.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		frServidores.setLayout(gbl_frServidores);
		
		// Server panel 0. Each server panel puts the caption, display field and Selecciona button
		// on grid row 0, and a second display spanning all three columns on grid row 1.
		JPanel panelServidor0 = new JPanel();
		panelServidor0.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor0 = new GridBagConstraints();
		// Panels 0 to 2 have a top inset of 5 and a bottom inset of 0. This leaves a 5-pixel gap
		// between neighbouring panels, taken from the lower panel's top inset.
		gbc_panelServidor0.insets = new Insets(5, 5, 0, 5);
		gbc_panelServidor0.fill = GridBagConstraints.BOTH;
		gbc_panelServidor0.gridx = 0;
		gbc_panelServidor0.gridy = 0;
		frServidores.add(panelServidor0, gbc_panelServidor0);
		// Grid row 2 is empty but is the only row with weight 1.0. Any extra panel height collects
		// below the content, so rows 0 and 1 stay at the top.
		GridBagLayout gbl_panelServidor0 = new GridBagLayout();
		gbl_panelServidor0.columnWidths = new int[]{0, 0, 0};
		gbl_panelServidor0.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelServidor0.columnWeights = new double[]{0.0, 0.0, 0.0};
		gbl_panelServidor0.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panelServidor0.setLayout(gbl_panelServidor0);
		
		JLabel lblServidor0 = new JLabel("Servidor 0: ");
		GridBagConstraints gbc_lblServidor0 = new GridBagConstraints();
		gbc_lblServidor0.anchor = GridBagConstraints.WEST;
		gbc_lblServidor0.ipady = 5;
		gbc_lblServidor0.ipadx = 5;
		gbc_lblServidor0.insets = new Insets(5, 5, 5, 5);
		gbc_lblServidor0.gridx = 0;
		gbc_lblServidor0.gridy = 0;
		panelServidor0.add(lblServidor0, gbc_lblServidor0);
		
		JButton btnSelecciona0 = new JButton("Selecciona");
		btnSelecciona0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		// Kept in the field array so it stays reachable after the constructor returns. It is added
		// with fill HORIZONTAL and weightx 0.9, which makes column 1 take this panel's spare width
		// even though the panel's columnWeights are all 0.
		txtServidor[0] = new TextView("New label");
		txtServidor[0].setFont(new Font("Dialog", Font.PLAIN, 12));
		txtServidor[0].setOpaque(true);
		txtServidor[0].setHorizontalAlignment(SwingConstants.LEFT);
		txtServidor[0].setHorizontalTextPosition(SwingConstants.LEFT);
		txtServidor[0].setBackground(Color.WHITE);
		txtServidor[0].setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		GridBagConstraints gbc_txtServidor = new GridBagConstraints();
		gbc_txtServidor.ipady = 5;
		gbc_txtServidor.ipadx = 5;
		gbc_txtServidor.weightx = 0.9;
		gbc_txtServidor.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtServidor.insets = new Insets(5, 5, 5, 5);
		gbc_txtServidor.gridx = 1;
		gbc_txtServidor.gridy = 0;
		panelServidor0.add(txtServidor[0], gbc_txtServidor);
		btnSelecciona0.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnSelecciona0.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecciona0.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_btnSelecciona0 = new GridBagConstraints();
		gbc_btnSelecciona0.anchor = GridBagConstraints.EAST;
		gbc_btnSelecciona0.ipadx = 5;
		gbc_btnSelecciona0.ipady = 5;
		// A right inset of 3 leaves a 3-pixel margin at the panel's right edge. Panels 1 to 3 get
		// the same margin differently: a right inset of 0 plus an empty fourth column with minimum
		// width 3.
		gbc_btnSelecciona0.insets = new Insets(5, 5, 5, 3);
		gbc_btnSelecciona0.gridx = 2;
		gbc_btnSelecciona0.gridy = 0;
		panelServidor0.add(btnSelecciona0, gbc_btnSelecciona0);
		
		// Second line of the panel. It spans all three columns and is anchored west without fill,
		// so it keeps its preferred width at the left edge.
		TextView txtIP0 = new TextView("IP");
		GridBagConstraints gbc_txtIP0 = new GridBagConstraints();
		gbc_txtIP0.anchor = GridBagConstraints.WEST;
		gbc_txtIP0.ipady = 5;
		gbc_txtIP0.ipadx = 5;
		gbc_txtIP0.gridwidth = 3;
		gbc_txtIP0.weightx = 1.0;
		gbc_txtIP0.insets = new Insets(0, 5, 5, 0);
		gbc_txtIP0.gridx = 0;
		gbc_txtIP0.gridy = 1;
		panelServidor0.add(txtIP0, gbc_txtIP0);
		
		// Server panel 1 repeats panel 0's structure, except that column 1 already has weight 1.0
		// in columnWeights.
		JPanel panelServidor1 = new JPanel();
		panelServidor1.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor1 = new GridBagConstraints();
		gbc_panelServidor1.insets = new Insets(5, 5, 0, 5);
		gbc_panelServidor1.fill = GridBagConstraints.BOTH;
		gbc_panelServidor1.gridx = 0;
		gbc_panelServidor1.gridy = 1;
		frServidores.add(panelServidor1, gbc_panelServidor1);
		GridBagLayout gbl_panelServidor1 = new GridBagLayout();
		// The fourth entry, minimum width 3 with weight Double.MIN_VALUE, is an empty column that
		// supplies the right margin beside the button.
		gbl_panelServidor1.columnWidths = new int[]{0, 0, 0, 3};
		gbl_panelServidor1.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelServidor1.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_panelServidor1.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panelServidor1.setLayout(gbl_panelServidor1);
		
		JLabel lblServidor1 = new JLabel("Servidor 1: ");
		GridBagConstraints gbc_lblServidor1 = new GridBagConstraints();
		gbc_lblServidor1.ipady = 5;
		gbc_lblServidor1.ipadx = 5;
		gbc_lblServidor1.anchor = GridBagConstraints.WEST;
		gbc_lblServidor1.insets = new Insets(5, 5, 5, 5);
		gbc_lblServidor1.gridx = 0;
		gbc_lblServidor1.gridy = 0;
		panelServidor1.add(lblServidor1, gbc_lblServidor1);
		
		JButton btnSelecciona1 = new JButton("Selecciona");
		btnSelecciona1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		// Display for server 1, placed at grid (1, 0) between the caption and the button. It is
		// sized like slot 0's field.
		TextView txtServidor1 = new TextView("New label");
		txtServidor1.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtServidor1.setOpaque(true);
		txtServidor1.setHorizontalTextPosition(SwingConstants.LEFT);
		txtServidor1.setHorizontalAlignment(SwingConstants.LEFT);
		txtServidor1.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		txtServidor1.setBackground(Color.WHITE);
		GridBagConstraints gbc_txtServidor1 = new GridBagConstraints();
		gbc_txtServidor1.weightx = 0.9;
		gbc_txtServidor1.ipady = 5;
		gbc_txtServidor1.ipadx = 5;
		gbc_txtServidor1.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtServidor1.insets = new Insets(5, 5, 5, 5);
		gbc_txtServidor1.gridx = 1;
		gbc_txtServidor1.gridy = 0;
		panelServidor1.add(txtServidor1, gbc_txtServidor1);
		btnSelecciona1.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnSelecciona1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecciona1.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_btnSelecciona1 = new GridBagConstraints();
		gbc_btnSelecciona1.ipady = 5;
		gbc_btnSelecciona1.ipadx = 5;
		gbc_btnSelecciona1.anchor = GridBagConstraints.EAST;
		gbc_btnSelecciona1.insets = new Insets(5, 5, 5, 0);
		gbc_btnSelecciona1.gridx = 2;
		gbc_btnSelecciona1.gridy = 0;
		panelServidor1.add(btnSelecciona1, gbc_btnSelecciona1);
		
		TextView txtIP1 = new TextView("New label");
		GridBagConstraints gbc_txtIP1 = new GridBagConstraints();
		gbc_txtIP1.anchor = GridBagConstraints.WEST;
		gbc_txtIP1.weightx = 1.0;
		gbc_txtIP1.ipady = 5;
		gbc_txtIP1.ipadx = 5;
		gbc_txtIP1.gridwidth = 3;
		gbc_txtIP1.insets = new Insets(0, 5, 5, 0);
		gbc_txtIP1.gridx = 0;
		gbc_txtIP1.gridy = 1;
		panelServidor1.add(txtIP1, gbc_txtIP1);
		
		// Server panel 2 uses the same grid as panel 1.
		JPanel panelServidor2 = new JPanel();
		panelServidor2.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor2 = new GridBagConstraints();
		gbc_panelServidor2.insets = new Insets(5, 5, 0, 5);
		gbc_panelServidor2.fill = GridBagConstraints.BOTH;
		gbc_panelServidor2.gridx = 0;
		gbc_panelServidor2.gridy = 2;
		frServidores.add(panelServidor2, gbc_panelServidor2);
		GridBagLayout gbl_panelServidor2 = new GridBagLayout();
		gbl_panelServidor2.columnWidths = new int[]{0, 0, 0, 3};
		gbl_panelServidor2.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelServidor2.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_panelServidor2.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panelServidor2.setLayout(gbl_panelServidor2);
		
		JLabel lblServidor2 = new JLabel("Servidor 2: ");
		GridBagConstraints gbc_lblServidor2 = new GridBagConstraints();
		gbc_lblServidor2.ipady = 5;
		gbc_lblServidor2.ipadx = 5;
		gbc_lblServidor2.anchor = GridBagConstraints.WEST;
		gbc_lblServidor2.insets = new Insets(5, 5, 5, 5);
		gbc_lblServidor2.gridx = 0;
		gbc_lblServidor2.gridy = 0;
		panelServidor2.add(lblServidor2, gbc_lblServidor2);
		
		TextView txtServidor2 = new TextView("New label");
		txtServidor2.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtServidor2.setOpaque(true);
		txtServidor2.setHorizontalTextPosition(SwingConstants.LEFT);
		txtServidor2.setHorizontalAlignment(SwingConstants.LEFT);
		txtServidor2.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		txtServidor2.setBackground(Color.WHITE);
		GridBagConstraints gbc_txtServidor2 = new GridBagConstraints();
		gbc_txtServidor2.weightx = 0.9;
		gbc_txtServidor2.ipady = 5;
		gbc_txtServidor2.ipadx = 5;
		gbc_txtServidor2.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtServidor2.insets = new Insets(5, 5, 5, 5);
		gbc_txtServidor2.gridx = 1;
		gbc_txtServidor2.gridy = 0;
		panelServidor2.add(txtServidor2, gbc_txtServidor2);
		
		JButton btnSelecciona2 = new JButton("Selecciona");
		btnSelecciona2.setMargin(new Insets(10, 14, 10, 14));
		// Replacing the border with an empty one of 24 pixels on top and 18 below makes this
		// button taller than the other Selecciona buttons and drops the look-and-feel outline. Row
		// 0 of this panel grows to fit it.
		btnSelecciona2.setBorder(new EmptyBorder(24, 11, 18, 15));
		btnSelecciona2.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnSelecciona2.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecciona2.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_btnSelecciona2 = new GridBagConstraints();
		// Fill VERTICAL stretches the button to the full height of row 0 instead of centering it
		// at its preferred height.
		gbc_btnSelecciona2.fill = GridBagConstraints.VERTICAL;
		gbc_btnSelecciona2.ipady = 5;
		gbc_btnSelecciona2.ipadx = 5;
		gbc_btnSelecciona2.anchor = GridBagConstraints.EAST;
		gbc_btnSelecciona2.insets = new Insets(5, 5, 5, 0);
		gbc_btnSelecciona2.gridx = 2;
		gbc_btnSelecciona2.gridy = 0;
		panelServidor2.add(btnSelecciona2, gbc_btnSelecciona2);
		
		TextView txtIP2 = new TextView("New label");
		GridBagConstraints gbc_txtIP2 = new GridBagConstraints();
		gbc_txtIP2.anchor = GridBagConstraints.WEST;
		gbc_txtIP2.weightx = 1.0;
		gbc_txtIP2.ipady = 5;
		gbc_txtIP2.ipadx = 5;
		gbc_txtIP2.gridwidth = 3;
		gbc_txtIP2.insets = new Insets(0, 5, 5, 0);
		gbc_txtIP2.gridx = 0;
		gbc_txtIP2.gridy = 1;
		panelServidor2.add(txtIP2, gbc_txtIP2);
		
		JPanel panelServidor3 = new JPanel();
		panelServidor3.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor3 = new GridBagConstraints();
		// Unlike panels 0 to 2, this last panel has a bottom inset of 5, so it keeps the same gap
		// from the section's border as the panels keep from each other.
		gbc_panelServidor3.insets = new Insets(5, 5, 5, 5);
		gbc_panelServidor3.fill = GridBagConstraints.BOTH;
		gbc_panelServidor3.gridx = 0;
		gbc_panelServidor3.gridy = 3;
		frServidores.add(panelServidor3, gbc_panelServidor3);
		GridBagLayout gbl_panelServidor3 = new GridBagLayout();
		gbl_panelServidor3.columnWidths = new int[]{0, 0, 0, 3};
		gbl_panelServidor3.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelServidor3.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_panelServidor3.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panelServidor3.setLayout(gbl_panelServidor3);
		
		JLabel lblServidor3 = new JLabel("Servidor 3: ");
		GridBagConstraints gbc_lblServidor3 = new GridBagConstraints();
		gbc_lblServidor3.ipady = 5;
		gbc_lblServidor3.ipadx = 5;
		gbc_lblServidor3.anchor = GridBagConstraints.WEST;
		gbc_lblServidor3.insets = new Insets(5, 5, 5, 5);
		gbc_lblServidor3.gridx = 0;
		gbc_lblServidor3.gridy = 0;
		panelServidor3.add(lblServidor3, gbc_lblServidor3);
		
		TextView txtServidor3 = new TextView("New label");
		txtServidor3.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtServidor3.setOpaque(true);
		txtServidor3.setHorizontalTextPosition(SwingConstants.LEFT);
		txtServidor3.setHorizontalAlignment(SwingConstants.LEFT);
		txtServidor3.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		txtServidor3.setBackground(Color.WHITE);
		GridBagConstraints gbc_txtServidor3 = new GridBagConstraints();
		gbc_txtServidor3.weightx = 0.9;
		gbc_txtServidor3.ipady = 5;
		gbc_txtServidor3.ipadx = 5;
		gbc_txtServidor3.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtServidor3.insets = new Insets(5, 5, 5, 5);
		gbc_txtServidor3.gridx = 1;
		gbc_txtServidor3.gridy = 0;
		panelServidor3.add(txtServidor3, gbc_txtServidor3);
		
		JButton btnSelecciona3 = new JButton("Selecciona");
		btnSelecciona3.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnSelecciona3.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecciona3.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_btnSelecciona3 = new GridBagConstraints();
		gbc_btnSelecciona3.ipady = 5;
		gbc_btnSelecciona3.ipadx = 5;
		gbc_btnSelecciona3.anchor = GridBagConstraints.EAST;
		gbc_btnSelecciona3.insets = new Insets(5, 5, 5, 0);
		gbc_btnSelecciona3.gridx = 2;
		gbc_btnSelecciona3.gridy = 0;
		panelServidor3.add(btnSelecciona3, gbc_btnSelecciona3);
		
		TextView txtIP3 = new TextView("New label");
		GridBagConstraints gbc_txtIP3 = new GridBagConstraints();
		gbc_txtIP3.anchor = GridBagConstraints.WEST;
		gbc_txtIP3.weightx = 1.0;
		gbc_txtIP3.ipady = 5;
		gbc_txtIP3.ipadx = 5;
		gbc_txtIP3.gridwidth = 3;
		gbc_txtIP3.insets = new Insets(0, 5, 5, 0);
		gbc_txtIP3.gridx = 0;
		gbc_txtIP3.gridy = 1;
		panelServidor3.add(txtIP3, gbc_txtIP3);
		
		// The access section sits in column 0 of row 2. That row has weight 0, so it keeps the
		// height its content needs, never less than 74 pixels.
		JPanel frAcceso = new JPanel();
		frAcceso.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " ACCESO: ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_frAcceso = new GridBagConstraints();
		gbc_frAcceso.weightx = 1.0;
		gbc_frAcceso.insets = new Insets(5, 5, 5, 5);
		gbc_frAcceso.fill = GridBagConstraints.BOTH;
		gbc_frAcceso.gridx = 0;
		gbc_frAcceso.gridy = 2;
		contentPane.add(frAcceso, gbc_frAcceso);
		// Column 0 has weight 1.0 and column 1 has none. Spare width goes to the label's column,
		// and the password button stays at its preferred width on the right.
		GridBagLayout gbl_frAcceso = new GridBagLayout();
		gbl_frAcceso.columnWidths = new int[]{67, 66, 0};
		gbl_frAcceso.rowHeights = new int[]{24, 0, 0};
		gbl_frAcceso.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_frAcceso.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		frAcceso.setLayout(gbl_frAcceso);
		
		JLabel lblAcceso = new JLabel("Protegido");
		lblAcceso.setBackground(UIManager.getColor("Button.select"));
		lblAcceso.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		// The label's preferred size of 80x16, plus ipadx and ipady of 15, gives a 95x31 label.
		// With 15-pixel insets on every side its cell needs 125x61, which lifts row 0 above its
		// 24-pixel minimum.
		lblAcceso.setPreferredSize(new Dimension(80, 16));
		lblAcceso.setHorizontalTextPosition(SwingConstants.CENTER);
		lblAcceso.setHorizontalAlignment(SwingConstants.CENTER);
		lblAcceso.setAutoscrolls(true);
		GridBagConstraints gbc_lblAcceso = new GridBagConstraints();
		gbc_lblAcceso.ipady = 15;
		gbc_lblAcceso.ipadx = 15;
		gbc_lblAcceso.insets = new Insets(15, 15, 15, 15);
		gbc_lblAcceso.gridx = 0;
		gbc_lblAcceso.gridy = 0;
		frAcceso.add(lblAcceso, gbc_lblAcceso);
		
		JButton btnCambiaPassword = new JButton("Cambia Password");
		GridBagConstraints gbc_btnCambiaPassword = new GridBagConstraints();
		gbc_btnCambiaPassword.ipady = 5;
		gbc_btnCambiaPassword.ipadx = 5;
		gbc_btnCambiaPassword.insets = new Insets(5, 5, 5, 5);
		gbc_btnCambiaPassword.gridx = 1;
		gbc_btnCambiaPassword.gridy = 0;
		frAcceso.add(btnCambiaPassword, gbc_btnCambiaPassword);
		
		// The info section sits beside the access section, in column 1 of row 2.
		JPanel frAcercaDe = new JPanel();
		GridBagConstraints gbc_frAcercaDe = new GridBagConstraints();
		gbc_frAcercaDe.weightx = 1.0;
		gbc_frAcercaDe.fill = GridBagConstraints.BOTH;
		gbc_frAcercaDe.insets = new Insets(5, 5, 5, 0);
		gbc_frAcercaDe.gridx = 1;
		gbc_frAcercaDe.gridy = 2;
		contentPane.add(frAcercaDe, gbc_frAcercaDe);
		frAcercaDe.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " INFO:  ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Both column weights are 0, so no column takes spare width and GridBagLayout centers the
		// grid inside the panel. The label's 125-pixel cell exceeds column 0's 67 minimum, so the
		// grid is 125 + 66 = 191 pixels wide, and column 1 stays empty.
		GridBagLayout gbl_frAcercaDe = new GridBagLayout();
		gbl_frAcercaDe.columnWidths = new int[]{67, 66, 0};
		gbl_frAcercaDe.rowHeights = new int[]{24, 0};
		gbl_frAcercaDe.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_frAcercaDe.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		frAcercaDe.setLayout(gbl_frAcercaDe);
		
		JLabel lblacercaDe = new JLabel("Acerca De...");
		// Sized and padded like the Protegido label, so both row-2 sections need the same cell
		// height.
		lblacercaDe.setPreferredSize(new Dimension(80, 16));
		lblacercaDe.setHorizontalTextPosition(SwingConstants.CENTER);
		lblacercaDe.setHorizontalAlignment(SwingConstants.CENTER);
		lblacercaDe.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		lblacercaDe.setBackground(UIManager.getColor("Button.select"));
		lblacercaDe.setAutoscrolls(true);
		GridBagConstraints gbc_lblacercaDe = new GridBagConstraints();
		gbc_lblacercaDe.ipady = 15;
		gbc_lblacercaDe.ipadx = 15;
		gbc_lblacercaDe.insets = new Insets(15, 15, 15, 15);
		gbc_lblacercaDe.gridx = 0;
		gbc_lblacercaDe.gridy = 0;
		frAcercaDe.add(lblacercaDe, gbc_lblacercaDe);
		
		JPanel panelBotones = new JPanel();
		// The cast holds because a JPanel created without arguments uses FlowLayout. Buttons are
		// right-aligned with 15-pixel horizontal and 10-pixel vertical gaps.
		FlowLayout flowLayout = (FlowLayout) panelBotones.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		flowLayout.setVgap(10);
		flowLayout.setHgap(15);
		// The bar sits in column 1 of row 3, leaving column 0 of that row empty. Fill BOTH lets it
		// take the row's share of spare height, while FlowLayout keeps the buttons in one line at
		// its top.
		GridBagConstraints gbc_panelBotones = new GridBagConstraints();
		gbc_panelBotones.anchor = GridBagConstraints.LINE_END;
		gbc_panelBotones.insets = new Insets(5, 5, 5, 5);
		gbc_panelBotones.fill = GridBagConstraints.BOTH;
		gbc_panelBotones.gridx = 1;
		gbc_panelBotones.gridy = 3;
		contentPane.add(panelBotones, gbc_panelBotones);
		
		JButton btnOK = new JButton("OK");
		// OK gets a fixed preferred size of 73x26. Cancel keeps the size computed from its own
		// text, so the two buttons can differ in width.
		btnOK.setPreferredSize(new Dimension(73, 26));
		btnOK.setAlignmentX(0.5f);

		panelBotones.add(btnOK);
		
		JButton btnCancel = new JButton("Cancel");
		panelBotones.add(btnCancel);
	}

}
