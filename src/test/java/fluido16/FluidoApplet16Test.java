/*
 * Exercises the applet without a browser. arranca passes parameters through an overridden
 * getParameter and calls init, and pulsa fires each button's registered listeners on the test
 * thread. espera polls a condition every 10 ms and fails after 10 s. The tests then watch the
 * canvas time t and height h, which the background thread advances, and treat the thread's WAITING
 * state as the sign that it is paused. Other tests check the canvas's root finder against the
 * rise-time equation and check drawn pixels.
 */
package fluido16;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class FluidoApplet16Test
{
  //  El test hace de anfitrión: da los parámetros y llama a init
  static FluidoApplet16 arranca(String... parametros)
  {
    Map<String, String> mapa = new HashMap<>();
    // Arguments come as name, value pairs, so the count must be even.
    for (int i = 0; i < parametros.length; i += 2)
      mapa.put(parametros[i], parametros[i + 1]);
    // Names that are not in the map make getParameter return null.
    FluidoApplet16 applet = new FluidoApplet16()
    {
      public String getParameter(String nombre) { return mapa.get(nombre); }
    };
    applet.init();
    return applet;
  }

  static FluidoApplet16 arranca()
  {
    return arranca("WIDTH", "640", "HEIGHT", "480");
  }

  //  Pulsación a través de los oyentes que registró jbInit
  static void pulsa(Button boton)
  {
    ActionEvent e = new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel());
    // Each listener runs synchronously, so the button states change before pulsa returns.
    for (ActionListener oyente : boton.getActionListeners())
      oyente.actionPerformed(e);
  }

  static void espera(BooleanSupplier condicion) throws InterruptedException
  {
    // Ten-second limit; the assertion fails with "tiempo agotado" once it passes.
    long limite = System.currentTimeMillis() + 10000;
    while (!condicion.getAsBoolean()) {
      assertTrue("tiempo agotado", System.currentTimeMillis() < limite);
      Thread.sleep(10);
    }
  }

  //  En pausa el hilo espera en wait, sin dar pasos
  static void esperaPausa(FluidoApplet16 applet) throws InterruptedException
  {
    espera(() -> applet.hilo.getState() == Thread.State.WAITING);
  }

  @Test
  public void arranque() throws Exception
  {
    FluidoApplet16 applet = arranca();
    assertEquals(5, applet.chRadio.getItemCount());
    assertEquals("0.5", applet.chRadio.getItem(4));
    assertEquals(4, applet.chLiquidos.getItemCount());
    assertEquals("glicerina", applet.chLiquidos.getItem(3));
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.hilo.isAlive());
    esperaPausa(applet);
    // Before Empieza no step has run, so time is still zero.
    assertEquals(0, applet.canvas.t, 0);

    //  Sin HEIGHT el resto de la preparación se salta
    FluidoApplet16 sinAlto = arranca("WIDTH", "640");
    assertNull(sinAlto.canvas);
    assertEquals(0, sinAlto.chRadio.getItemCount());
    assertEquals(0, sinAlto.chLiquidos.getItemCount());
  }

  @Test
  public void empieza() throws Exception
  {
    FluidoApplet16 applet = arranca();
    MiCanvas canvas = applet.canvas;
    applet.chLiquidos.select("aceite");
    applet.chRadio.select("0.2");
    pulsa(applet.btnEmpieza);
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());
    //  Altura de Jurin: 2·tensión/(densidad·g·radio)
    double jurin = 2 * 0.0331 / (900 * 9.8 * 0.2e-3);
    assertEquals(jurin, canvas.m / canvas.n, jurin * 1e-9);
    espera(() -> canvas.t >= 2);
    double h = canvas.h;
    espera(() -> canvas.t >= 5);
    // Between t=2 and t=5 the column keeps rising but stays below the Jurin limit.
    assertTrue(canvas.h > h && canvas.h < jurin);

    //  Pasados 200 s la marcha se para sola
    pulsa(applet.btnPausa);
    esperaPausa(applet);
    // Time is set to 195 while the thread is paused, so the run ends after only a few steps.
    canvas.t = 195;
    pulsa(applet.btnPausa);
    espera(() -> canvas.t > 200);
    esperaPausa(applet);
    // The run stops at exactly 201, one step after passing 200.
    assertEquals(201, canvas.t, 0);
  }

  @Test
  public void pausaYContinua() throws Exception
  {
    FluidoApplet16 applet = arranca();
    MiCanvas canvas = applet.canvas;
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t >= 2);
    pulsa(applet.btnPausa);
    // While paused the button reads "Continua"; on resuming it goes back to the padded "  Pausa
    // ".
    assertEquals("Continua", applet.btnPausa.getLabel());
    esperaPausa(applet);
    double t = canvas.t;
    Thread.sleep(300);
    assertEquals(t, canvas.t, 0);
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    espera(() -> canvas.t > t);
  }

  @Test
  public void paso() throws Exception
  {
    FluidoApplet16 applet = arranca();
    MiCanvas canvas = applet.canvas;
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPaso);
    // Paso also leaves the applet paused.
    assertEquals("Continua", applet.btnPausa.getLabel());
    esperaPausa(applet);
    double t = canvas.t;
    pulsa(applet.btnPaso);
    // A single Paso press advances time by exactly one unit.
    espera(() -> canvas.t == t + 1);
    esperaPausa(applet);
    assertEquals(t + 1, canvas.t, 0);
  }

  @Test
  public void raizCumpleLaEcuacionDesdeAbajoYDesdeArriba() throws Exception
  {
    MiCanvas canvas = arranca().canvas;
    canvas.setNuevo(0, 3);  // glicerina, 0.1 mm
    double m = canvas.m;
    double n = canvas.n;
    // One start is near zero and the other is at half of m/n, so the root is reached from below
    // and from above.
    for (double x0 : new double[] {1.0e-6, 0.5 * m / n}) {
      double h = canvas.raiz(x0, 100);
      assertTrue(h > 0 && h < 0.25 * m / n);
      // Put h back into t = -h/n - (m/n²)·ln(1 - n·h/m); the result must come back to 100 within
      // 1.
      double t = -h / n - m / (n * n) * Math.log(1 - n * h / m);
      assertEquals(100, t, 1);
    }
  }

  @Test
  public void dibujaLaColumnaHastaH() throws Exception
  {
    MiCanvas canvas = arranca().canvas;
    canvas.setNuevo(1, 1);
    for (int i = 0; i < 20; i++)
      canvas.mover();
    canvas.setSize(400, 300);
    BufferedImage imagen = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    canvas.paint(imagen.getGraphics());
    int rojo = Color.red.getRGB();
    // Column centre, one pixel inside orgX.
    int x = canvas.orgX + 1 + canvas.cAncho / 2;
    // Top of the column: h in metres, times 1000 and times escala, measured up from orgY.
    int y = canvas.orgY - (int)(canvas.h * canvas.escala * 1000);
    // The column must be more than 10 px tall for the pixel checks to mean anything.
    assertTrue(y < canvas.orgY - 10);
    assertEquals(rojo, imagen.getRGB(x, y));
    assertEquals(rojo, imagen.getRGB(x, canvas.orgY - 1));
    // Two pixels above the top the colour is no longer red.
    assertNotEquals(rojo, imagen.getRGB(x, y - 2));
  }
}
