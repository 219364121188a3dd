/*
 * Builds an AWT applet with a drawing canvas on top and a control strip below holding a
 * capillary-radius choice, a liquid choice and three buttons. jbInit reads the WIDTH and HEIGHT
 * applet parameters, creates the canvas and a Hilo thread, and starts that thread. The buttons
 * only send integer codes to the thread through putMsg: 2 from Empieza and Continua, 0 from Pausa,
 * 1 from Paso. bPausa records which of the two labels the pause button currently shows.
 */
package fluido16;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class FluidoApplet16 extends Applet
{
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Label label1 = new Label();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Label label2 = new Label();
  Choice chLiquidos = new Choice();
  Choice chRadio = new Choice();
  Panel bevelPanel1 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();

  //  Parametros introducidos a los objetos
  MiCanvas canvas; //Lienzo donde se dibujarán las figuras
  int indice = 0;
  /**
   * The order must match the tensionSup, densidad and viscosidad arrays in MiCanvas, because only
   * the selected index is passed on.
   */
  final String[] liquidos = {"agua", "aceite", "alcohol", "glicerina"};
  /**
   * These values are only shown to the user; setNuevo works from the index, e.g. index 2 gives
   * 1.0e-4 * 3 = 3e-4 m, which is 0.3 mm.
   */
  final double[] radio = {.1, .2, .3, .4, .5}; //Radios en milimetros

  //  Objeto Hilo
  Hilo hilo;
  /**
   * When true, the pause button reads "Pausa" and its next press sends 0; when false, it reads
   * "Continua" and its next press sends 2.
   */
  boolean bPausa = true;

  public FluidoApplet16()
  {
  }

  public void init()
  {
    try {
      jbInit();
    }
    catch (Exception e) {
      // A missing WIDTH or HEIGHT parameter makes parseInt throw, and the exception is only
      // printed, leaving the layout unbuilt.
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    //  Inicialización de parametros introducidos a los objetos
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    for (int i = 0; i < liquidos.length; i++)
      chLiquidos.addItem(liquidos[i]);
    for (int i = 0; i < radio.length; i++)
      chRadio.addItem(String.valueOf(radio[i]));
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    // Definición del layout de la aplicación
    Panel3.setBackground(Color.lightGray);
    Panel3.setLayout(borderLayout1);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Radio capilar (mm)");
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    label2.setText("Liquidos");
    bevelPanel1.setBackground(Color.gray);
    bevelPanel1.setLayout(flowLayout3);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout3.setVgap(1);
    this.setLayout(borderLayout3);
    this.add(canvas, BorderLayout.CENTER);
    this.add(Panel3, BorderLayout.SOUTH);
    Panel3.add(Panel4, BorderLayout.WEST);
    Panel4.add(label1, null);
    Panel4.add(chRadio, null);
    Panel3.add(Panel5, BorderLayout.CENTER);
    Panel5.add(label2, null);
    Panel5.add(chLiquidos, null);
    Panel3.add(bevelPanel1, BorderLayout.EAST);
    bevelPanel1.add(btnEmpieza, null);
    bevelPanel1.add(btnPausa, null);
    bevelPanel1.add(btnPaso, null);
    // These stay disabled until Empieza has called setNuevo, which sets the coefficients the
    // canvas uses.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    //  Hilo   Inicialización
    hilo.start();
  } //Fin de jbInit
  void btnEmpieza_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    int iLiquido = chLiquidos.getSelectedIndex();
    int iRadio = chRadio.getSelectedIndex();
    // setNuevo resets the time to zero and empties the plotted curve, so each start draws a fresh
    // graph.
    canvas.setNuevo(iRadio, iLiquido);
    hilo.putMsg(2);
  }
  void btnPausa_actionPerformed(ActionEvent e)
  {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }
  /**
   * Paso sends 1 and switches the pause button to "Continua", so pressing that button next sends
   * 2.
   */
  void btnPaso_actionPerformed(ActionEvent e)
  {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  public String getAppletInfo()
  {
    return "(C) Nombre Ejemplo. Universidad Ejemplo";
  }
}
