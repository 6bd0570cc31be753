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

public class AjustesFrame extends JFrame {

	private JPanel contentPane;
	private JTextField txtFicheroLayout;
	
	private final int NUM_SERVERS = 4;
	
	private TextView[] txtServidor;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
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
		txtServidor = new TextView[NUM_SERVERS];
		setResizable(false);
		setTitle("OSCillation _ Ajustes");
		setBounds(new Rectangle(0, 0, 600, 600));
		setAlwaysOnTop(true);
		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		setPreferredSize(new Dimension(600, 600));
		setSize(new Dimension(600, 600));
		setBounds(100, 100, 600, 600);
		contentPane = new JPanel();
		contentPane.setPreferredSize(new Dimension(600, 600));
		
		contentPane.setSize(new Dimension(600, 600));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		GridBagLayout gbl_contentPane = new GridBagLayout();
		gbl_contentPane.columnWidths = new int[]{301, 301, 0};
		gbl_contentPane.rowHeights = new int[]{30, 188, 74, 0, 0};
		gbl_contentPane.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_contentPane.rowWeights = new double[]{0.0, 1.0, 0.0, 1.0, Double.MIN_VALUE};
		contentPane.setLayout(gbl_contentPane);
		
		JPanel frLayout = new JPanel();
		frLayout.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " LAYOUT: ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_frLayout = new GridBagConstraints();
		gbc_frLayout.gridwidth = 2;
		gbc_frLayout.fill = GridBagConstraints.BOTH;
		gbc_frLayout.ipady = 5;
		gbc_frLayout.ipadx = 5;
		gbc_frLayout.insets = new Insets(5, 5, 5, 0);
		gbc_frLayout.gridx = 0;
		gbc_frLayout.gridy = 0;
		contentPane.add(frLayout, gbc_frLayout);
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
		txtFicheroLayout.setEditable(false);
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
		txtFicheroLayout.setColumns(30);
		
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
		GridBagLayout gbl_frServidores = new GridBagLayout();
		gbl_frServidores.columnWidths = new int[]{0, 0};
		gbl_frServidores.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_frServidores.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_frServidores.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		frServidores.setLayout(gbl_frServidores);
		
		JPanel panelServidor0 = new JPanel();
		panelServidor0.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor0 = new GridBagConstraints();
		gbc_panelServidor0.insets = new Insets(5, 5, 0, 5);
		gbc_panelServidor0.fill = GridBagConstraints.BOTH;
		gbc_panelServidor0.gridx = 0;
		gbc_panelServidor0.gridy = 0;
		frServidores.add(panelServidor0, gbc_panelServidor0);
		GridBagLayout gbl_panelServidor0 = new GridBagLayout();
		gbl_panelServidor0.columnWidths = new int[]{0, 0, 0};
		gbl_panelServidor0.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelServidor0.columnWeights = new double[]{0.0, 0.0, 0.0};
		gbl_panelServidor0.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panelServidor0.setLayout(gbl_panelServidor0);
		
		JLabel lblNewLabel = new JLabel("Servidor 0: ");
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel.ipady = 5;
		gbc_lblNewLabel.ipadx = 5;
		gbc_lblNewLabel.insets = new Insets(5, 5, 5, 5);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		panelServidor0.add(lblNewLabel, gbc_lblNewLabel);
		
		JButton btnNewButton = new JButton("Selecciona");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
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
		btnNewButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnNewButton.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNewButton.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
		gbc_btnNewButton.anchor = GridBagConstraints.EAST;
		gbc_btnNewButton.ipadx = 5;
		gbc_btnNewButton.ipady = 5;
		gbc_btnNewButton.insets = new Insets(5, 5, 5, 3);
		gbc_btnNewButton.gridx = 2;
		gbc_btnNewButton.gridy = 0;
		panelServidor0.add(btnNewButton, gbc_btnNewButton);
		
		TextView lblNewLabel_1 = new TextView("IP");
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel_1.ipady = 5;
		gbc_lblNewLabel_1.ipadx = 5;
		gbc_lblNewLabel_1.gridwidth = 3;
		gbc_lblNewLabel_1.weightx = 1.0;
		gbc_lblNewLabel_1.insets = new Insets(0, 5, 5, 0);
		gbc_lblNewLabel_1.gridx = 0;
		gbc_lblNewLabel_1.gridy = 1;
		panelServidor0.add(lblNewLabel_1, gbc_lblNewLabel_1);
		
		JPanel panelServidor1 = new JPanel();
		panelServidor1.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor1 = new GridBagConstraints();
		gbc_panelServidor1.insets = new Insets(5, 5, 0, 5);
		gbc_panelServidor1.fill = GridBagConstraints.BOTH;
		gbc_panelServidor1.gridx = 0;
		gbc_panelServidor1.gridy = 1;
		frServidores.add(panelServidor1, gbc_panelServidor1);
		GridBagLayout gbl_panelServidor1 = new GridBagLayout();
		gbl_panelServidor1.columnWidths = new int[]{0, 0, 0, 3};
		gbl_panelServidor1.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelServidor1.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_panelServidor1.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panelServidor1.setLayout(gbl_panelServidor1);
		
		JLabel label_4 = new JLabel("Servidor 1: ");
		GridBagConstraints gbc_label_4 = new GridBagConstraints();
		gbc_label_4.ipady = 5;
		gbc_label_4.ipadx = 5;
		gbc_label_4.anchor = GridBagConstraints.WEST;
		gbc_label_4.insets = new Insets(5, 5, 5, 5);
		gbc_label_4.gridx = 0;
		gbc_label_4.gridy = 0;
		panelServidor1.add(label_4, gbc_label_4);
		
		JButton button_2 = new JButton("Selecciona");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		TextView label_1 = new TextView("New label");
		label_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		label_1.setOpaque(true);
		label_1.setHorizontalTextPosition(SwingConstants.LEFT);
		label_1.setHorizontalAlignment(SwingConstants.LEFT);
		label_1.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		label_1.setBackground(Color.WHITE);
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.weightx = 0.9;
		gbc_label_1.ipady = 5;
		gbc_label_1.ipadx = 5;
		gbc_label_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_1.insets = new Insets(5, 5, 5, 5);
		gbc_label_1.gridx = 1;
		gbc_label_1.gridy = 0;
		panelServidor1.add(label_1, gbc_label_1);
		button_2.setFont(new Font("Dialog", Font.PLAIN, 12));
		button_2.setHorizontalTextPosition(SwingConstants.CENTER);
		button_2.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_button_2 = new GridBagConstraints();
		gbc_button_2.ipady = 5;
		gbc_button_2.ipadx = 5;
		gbc_button_2.anchor = GridBagConstraints.EAST;
		gbc_button_2.insets = new Insets(5, 5, 5, 0);
		gbc_button_2.gridx = 2;
		gbc_button_2.gridy = 0;
		panelServidor1.add(button_2, gbc_button_2);
		
		TextView label_5 = new TextView("New label");
		GridBagConstraints gbc_label_5 = new GridBagConstraints();
		gbc_label_5.anchor = GridBagConstraints.WEST;
		gbc_label_5.weightx = 1.0;
		gbc_label_5.ipady = 5;
		gbc_label_5.ipadx = 5;
		gbc_label_5.gridwidth = 3;
		gbc_label_5.insets = new Insets(0, 5, 5, 0);
		gbc_label_5.gridx = 0;
		gbc_label_5.gridy = 1;
		panelServidor1.add(label_5, gbc_label_5);
		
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
		
		JLabel label_6 = new JLabel("Servidor 2: ");
		GridBagConstraints gbc_label_6 = new GridBagConstraints();
		gbc_label_6.ipady = 5;
		gbc_label_6.ipadx = 5;
		gbc_label_6.anchor = GridBagConstraints.WEST;
		gbc_label_6.insets = new Insets(5, 5, 5, 5);
		gbc_label_6.gridx = 0;
		gbc_label_6.gridy = 0;
		panelServidor2.add(label_6, gbc_label_6);
		
		TextView label_2 = new TextView("New label");
		label_2.setFont(new Font("Dialog", Font.PLAIN, 12));
		label_2.setOpaque(true);
		label_2.setHorizontalTextPosition(SwingConstants.LEFT);
		label_2.setHorizontalAlignment(SwingConstants.LEFT);
		label_2.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		label_2.setBackground(Color.WHITE);
		GridBagConstraints gbc_label_2 = new GridBagConstraints();
		gbc_label_2.weightx = 0.9;
		gbc_label_2.ipady = 5;
		gbc_label_2.ipadx = 5;
		gbc_label_2.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_2.insets = new Insets(5, 5, 5, 5);
		gbc_label_2.gridx = 1;
		gbc_label_2.gridy = 0;
		panelServidor2.add(label_2, gbc_label_2);
		
		JButton button_3 = new JButton("Selecciona");
		button_3.setMargin(new Insets(10, 14, 10, 14));
		button_3.setBorder(new EmptyBorder(24, 11, 18, 15));
		button_3.setFont(new Font("Dialog", Font.PLAIN, 12));
		button_3.setHorizontalTextPosition(SwingConstants.CENTER);
		button_3.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_button_3 = new GridBagConstraints();
		gbc_button_3.fill = GridBagConstraints.VERTICAL;
		gbc_button_3.ipady = 5;
		gbc_button_3.ipadx = 5;
		gbc_button_3.anchor = GridBagConstraints.EAST;
		gbc_button_3.insets = new Insets(5, 5, 5, 0);
		gbc_button_3.gridx = 2;
		gbc_button_3.gridy = 0;
		panelServidor2.add(button_3, gbc_button_3);
		
		TextView label_7 = new TextView("New label");
		GridBagConstraints gbc_label_7 = new GridBagConstraints();
		gbc_label_7.anchor = GridBagConstraints.WEST;
		gbc_label_7.weightx = 1.0;
		gbc_label_7.ipady = 5;
		gbc_label_7.ipadx = 5;
		gbc_label_7.gridwidth = 3;
		gbc_label_7.insets = new Insets(0, 5, 5, 0);
		gbc_label_7.gridx = 0;
		gbc_label_7.gridy = 1;
		panelServidor2.add(label_7, gbc_label_7);
		
		JPanel panelServidor3 = new JPanel();
		panelServidor3.setBorder(new LineBorder(UIManager.getColor("Button.select"), 1, true));
		GridBagConstraints gbc_panelServidor3 = new GridBagConstraints();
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
		
		JLabel label_8 = new JLabel("Servidor 3: ");
		GridBagConstraints gbc_label_8 = new GridBagConstraints();
		gbc_label_8.ipady = 5;
		gbc_label_8.ipadx = 5;
		gbc_label_8.anchor = GridBagConstraints.WEST;
		gbc_label_8.insets = new Insets(5, 5, 5, 5);
		gbc_label_8.gridx = 0;
		gbc_label_8.gridy = 0;
		panelServidor3.add(label_8, gbc_label_8);
		
		TextView label_3 = new TextView("New label");
		label_3.setFont(new Font("Dialog", Font.PLAIN, 12));
		label_3.setOpaque(true);
		label_3.setHorizontalTextPosition(SwingConstants.LEFT);
		label_3.setHorizontalAlignment(SwingConstants.LEFT);
		label_3.setBorder(new CompoundBorder(new LineBorder(new Color(184, 207, 229)), new EmptyBorder(0, 5, 0, 5)));
		label_3.setBackground(Color.WHITE);
		GridBagConstraints gbc_label_3 = new GridBagConstraints();
		gbc_label_3.weightx = 0.9;
		gbc_label_3.ipady = 5;
		gbc_label_3.ipadx = 5;
		gbc_label_3.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_3.insets = new Insets(5, 5, 5, 5);
		gbc_label_3.gridx = 1;
		gbc_label_3.gridy = 0;
		panelServidor3.add(label_3, gbc_label_3);
		
		JButton button_4 = new JButton("Selecciona");
		button_4.setFont(new Font("Dialog", Font.PLAIN, 12));
		button_4.setHorizontalTextPosition(SwingConstants.CENTER);
		button_4.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_button_4 = new GridBagConstraints();
		gbc_button_4.ipady = 5;
		gbc_button_4.ipadx = 5;
		gbc_button_4.anchor = GridBagConstraints.EAST;
		gbc_button_4.insets = new Insets(5, 5, 5, 0);
		gbc_button_4.gridx = 2;
		gbc_button_4.gridy = 0;
		panelServidor3.add(button_4, gbc_button_4);
		
		TextView label_9 = new TextView("New label");
		GridBagConstraints gbc_label_9 = new GridBagConstraints();
		gbc_label_9.anchor = GridBagConstraints.WEST;
		gbc_label_9.weightx = 1.0;
		gbc_label_9.ipady = 5;
		gbc_label_9.ipadx = 5;
		gbc_label_9.gridwidth = 3;
		gbc_label_9.insets = new Insets(0, 5, 5, 0);
		gbc_label_9.gridx = 0;
		gbc_label_9.gridy = 1;
		panelServidor3.add(label_9, gbc_label_9);
		
		JPanel frAcceso = new JPanel();
		frAcceso.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " ACCESO: ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_frAcceso = new GridBagConstraints();
		gbc_frAcceso.weightx = 1.0;
		gbc_frAcceso.insets = new Insets(5, 5, 5, 5);
		gbc_frAcceso.fill = GridBagConstraints.BOTH;
		gbc_frAcceso.gridx = 0;
		gbc_frAcceso.gridy = 2;
		contentPane.add(frAcceso, gbc_frAcceso);
		GridBagLayout gbl_frAcceso = new GridBagLayout();
		gbl_frAcceso.columnWidths = new int[]{67, 66, 0};
		gbl_frAcceso.rowHeights = new int[]{24, 0, 0};
		gbl_frAcceso.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_frAcceso.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		frAcceso.setLayout(gbl_frAcceso);
		
		JLabel label = new JLabel("Protegido");
		label.setBackground(UIManager.getColor("Button.select"));
		label.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		label.setPreferredSize(new Dimension(80, 16));
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setAutoscrolls(true);
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.ipady = 15;
		gbc_label.ipadx = 15;
		gbc_label.insets = new Insets(15, 15, 15, 15);
		gbc_label.gridx = 0;
		gbc_label.gridy = 0;
		frAcceso.add(label, gbc_label);
		
		JButton btnNewButton_1 = new JButton("Cambia Password");
		GridBagConstraints gbc_btnNewButton_1 = new GridBagConstraints();
		gbc_btnNewButton_1.ipady = 5;
		gbc_btnNewButton_1.ipadx = 5;
		gbc_btnNewButton_1.insets = new Insets(5, 5, 5, 5);
		gbc_btnNewButton_1.gridx = 1;
		gbc_btnNewButton_1.gridy = 0;
		frAcceso.add(btnNewButton_1, gbc_btnNewButton_1);
		
		JPanel frAcercaDe = new JPanel();
		GridBagConstraints gbc_frAcercaDe = new GridBagConstraints();
		gbc_frAcercaDe.weightx = 1.0;
		gbc_frAcercaDe.fill = GridBagConstraints.BOTH;
		gbc_frAcercaDe.insets = new Insets(5, 5, 5, 0);
		gbc_frAcercaDe.gridx = 1;
		gbc_frAcercaDe.gridy = 2;
		contentPane.add(frAcercaDe, gbc_frAcercaDe);
		frAcercaDe.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 1, true), " INFO:  ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagLayout gbl_frAcercaDe = new GridBagLayout();
		gbl_frAcercaDe.columnWidths = new int[]{67, 66, 0};
		gbl_frAcercaDe.rowHeights = new int[]{24, 0};
		gbl_frAcercaDe.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_frAcercaDe.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		frAcercaDe.setLayout(gbl_frAcercaDe);
		
		JLabel lblacercaDe = new JLabel("Acerca De...");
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
		
		JPanel panel = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panel.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		flowLayout.setVgap(10);
		flowLayout.setHgap(15);
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.anchor = GridBagConstraints.LINE_END;
		gbc_panel.insets = new Insets(5, 5, 5, 5);
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 1;
		gbc_panel.gridy = 3;
		contentPane.add(panel, gbc_panel);
		
		JButton btnNewButton_2 = new JButton("OK");
		btnNewButton_2.setPreferredSize(new Dimension(73, 26));
		btnNewButton_2.setAlignmentX(0.5f);

		panel.add(btnNewButton_2);
		
		JButton btnNewButton_3 = new JButton("Cancel");
		panel.add(btnNewButton_3);
	}

}
