/*
 * Sends each button click to the applet's handler for that button, by comparing the event source
 * with the three buttons; other sources are ignored.
 */
package fluido16;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Accion implements ActionListener
{
  FluidoApplet16 parent;

  public Accion(FluidoApplet16 p)
  {
    parent = p;
  }

  public void actionPerformed(ActionEvent e)
  {
    Object obj = e.getSource();
    if (obj == parent.btnEmpieza)
      parent.btnEmpieza_actionPerformed(e);
    else if (obj == parent.btnPausa)
      parent.btnPausa_actionPerformed(e);
    else if (obj == parent.btnPaso)
      parent.btnPaso_actionPerformed(e);
  }
}
