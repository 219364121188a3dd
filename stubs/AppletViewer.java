// Stand-in for an applet viewer: it does the host's part for one applet and no more.
// Use: java -cp target/classes stubs/AppletViewer.java CLASE NOMBRE=valor ...
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletViewer
{
  public static void main(String[] args) throws Exception
  {
    //  Parametros de la etiqueta applet, como NOMBRE=valor
    Map<String, String> parametros = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int igual = args[i].indexOf('=');
      parametros.put(args[i].substring(0, igual), args[i].substring(igual + 1));
    }
    Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletStub()
    {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) { return parametros.get(nombre); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    Frame frame = new Frame(args[0]);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) { System.exit(0); }
    });
    frame.add(applet);
    applet.init();
    applet.start();
    System.out.println(applet.getAppletInfo());
    //  La ventana toma el tamaño que init dio al applet
    applet.setPreferredSize(applet.getSize());
    frame.pack();
    frame.setVisible(true);
  }
}
