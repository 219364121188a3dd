package fluido16;

public class Hilo extends Thread
{
  FluidoApplet16 parent;
  //  Mensaje: 0 pausa, 1 un paso y pausa, 2 marcha continua
  int msg = 0;

  public Hilo(FluidoApplet16 p)
  {
    parent = p;
  }

  public synchronized void putMsg(int msg)
  {
    this.msg = msg;
    notify();
  }

  public void run()
  {
    try {
      while (true) {
        //  Espera en pausa sin gastar CPU
        synchronized (this) {
          while (msg == 0)
            wait();
          if (msg == 1)
            msg = 0;
        }
        //  Avanza un segundo
        parent.canvas.mover();
        Thread.sleep(100);
      }
    }
    catch (InterruptedException e) {
    }
  }
}
