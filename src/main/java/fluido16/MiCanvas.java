package fluido16;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas
{
	FluidoApplet16 parent;
	int wAncho;
	int wAlto;
	int cAlto;
	int cAncho;
	int orgX;
	int orgY;
	int orgXX;
	double escala;
	double escalaX;
	double m;
	double n;
	/**
	 * Height of the liquid in metres, and the starting guess for raiz. setNuevo does not reset it,
	 * so a new run iterates from the last height reached.
	 */
	double h = 1.0e-4;
	double t;
	int iRadio = 0;
	Polygon pol = new Polygon();

	//  tension superficial
	final double[] tensionSup = {
	     0.0728, 0.0331, 0.0228, 0.0594};
	//  densidad
	final double[] densidad = {
	     1000, 900, 790, 1260};
	//  viscosidad
	final double[] viscosidad = {
	     0.00105, 0.113, 0.00122, 1.393};
	//  imagen y contexto para el doble búfer
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(FluidoApplet16 p)
	{
		parent = p;
		this.setBackground(Color.white);
	} //Fin del método constructor

	//  escalas y tamaños para el dibujado
	void origenEscalas(Graphics g)
	{
		wAncho = this.getSize().width;
		wAlto = this.getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		orgX = 2 * cAlto;
		orgY = wAlto - 2 * cAlto;
		// Pixels per millimetre, so 150 mm fill the height from orgY up to one text line below the
		// top.
		escala = (orgY - cAlto) / 150.0;

		orgXX = 6 * cAlto;
		escalaX = (double)(wAncho - orgXX) / 200;
	} //Fin del método

	//  Parametros del nuevo líquido elegido
	void setNuevo(int iRadio, int iLiquido)
	{
		this.iRadio = iRadio;
		// Radius in metres: index 0 gives 1.0e-4 m (0.1 mm), index 4 gives 5.0e-4 m.
		double radio = 1.0e-4 * (iRadio + 1);
		// Water, index 0: m = 0.0728·1e-4/(4·0.00105) ≈ 1.733e-3 and n = 1000·9.8·1e-8/(8·0.00105)
		// ≈ 0.01167, so m/n ≈ 0.1486 m, the value shown as maximum height.
		m = tensionSup[iLiquido] * radio / (4 * viscosidad[iLiquido]);
		n = densidad[iLiquido] * 9.8 * radio * radio / (8 * viscosidad[iLiquido]);
		t = 0;
		pol.npoints = 0;
	} //Fin del método

	//  Avanza un segundo en el tiempo
	void mover()
	{
		//  Obtencion de la raiz de la funcion trascendente
		h = raiz(h, t);
		t += 1;
		// The time axis spans 200 s. Message 0 is sent once t passes it.
		if (t > 200)
			parent.hilo.putMsg(0);
		this.repaint();
	} //Fin del método

	//  Obtencion de la raiz de la funcion trascendente 
	//              m·[1-exp(-(n/m·(x0+n*t))]/n     -x0=0
	//  Solucion para el siguiente instante
	//  se le indica la aproximación anterior
	//  retorna la buscada
	double raiz(double x0, double t)
	{
		double x1;
		// Fixed-point iteration that needs m and n set by setNuevo. It stops when two iterates
		// differ by less than 0.01 % and returns the earlier one.
		while (true) {
			//  obtención del nuevo x por iteración----------------
			x1 = m / n * (1 - Math.exp(-(n / m) * (x0 + n * t)));
			//  criterio de convergencia
			if (Math.abs((x1 - x0) / x1) < .0001)
				break;
			else
				x0 = x1;
		}
		return x0;
	} //Fin del método

	//* Gráfica  
	void grafica(Graphics g)
	{
		// Sistema de coordenadas----------------------------------------
		g.setColor(Color.black);
		//  ejes coordenados
		g.drawLine(orgXX, orgY, wAncho, orgY);
		g.drawLine(orgXX, 0, orgXX, wAlto);
		//  escalas de x
		for (int i = 0; i <= 200; i += 25) {
			int x1 = orgXX + (int)(i * escalaX);
			g.drawLine(x1, orgY, x1, orgY + cAncho);
			String texto = String.valueOf(i);
			g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto) / 2,
			                    orgY + cAlto + cAncho);
			if (i == 200)
				break;
			for (int j = 1; j < 5; j++) {
				x1 = orgXX + (int)((i + 5 * j) * escalaX);
				g.drawLine(x1, orgY, x1, orgY + cAncho / 2);
			}
		}
		//  escalas de y
		for (int i = 0; i <= 150; i += 10) {
			int y1 = orgY - (int)(i * escala);
			g.drawLine(orgXX, y1, orgXX - cAncho, y1);
			String texto = String.valueOf(i);
			g.drawString(texto, orgXX - cAncho -
			                    g.getFontMetrics().stringWidth(texto),
			                    y1 + cAlto / 4);
		}
		g.drawString("h (mm)", orgXX + cAncho, cAlto);
		g.drawString("t(s)", wAncho - 3 * cAncho, orgY - 2);
		// Dibujado de la función------------------------------------------
		g.setColor(Color.red);
		int x1 = orgXX + (int)(t * escalaX);
		// h is in metres, and times 1000 gives millimetres before scaling.
		int y1 = orgY - (int)(h * escala * 1000);
		// Every call adds a point, so a repaint without a step repeats the last one.
		pol.addPoint(x1, y1);
		g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
	} //Fin del método

	//  dibujado del dispositivo y la escala de alturas
	void dispositivo(Graphics g)
	{
		//  tornillo y soportes
		g.setColor(Color.black);
		g.drawLine(cAncho, wAlto - cAncho, cAncho, orgY - cAlto / 2);
		g.drawLine(cAncho - 1, wAlto - cAncho, cAncho - 1, orgY - cAlto / 2);
		g.drawLine(cAncho, wAlto - cAncho, 4 * cAlto, wAlto - cAncho);
		g.drawLine(cAncho, wAlto - cAncho + 1, 4 * cAlto, wAlto - cAncho + 1);
		g.drawLine(4 * cAlto, wAlto - cAncho, 4 * cAlto, orgY - cAlto / 2);
		g.drawLine(4 * cAlto - 1, wAlto - cAncho, 4 * cAlto - 1, orgY - cAlto / 2);
		//  bancada
		g.setColor(Color.red);
		g.fillRect(cAncho + 1, orgY, 4 * cAlto - 2 - cAncho, 2 * cAlto - cAncho);
		//  vertical
		g.setColor(Color.black);
		g.drawLine(orgX, orgY, orgX, 0);
		//  escalas de mm
		for (int i = 0; i <= 150; i += 10) {
			int y1 = orgY - (int)(i * escala);
			g.drawLine(orgX, y1, orgX - cAncho, y1);
			String texto = String.valueOf(i);
			g.drawString(texto, orgX - cAncho -
			                    g.getFontMetrics().stringWidth(texto),
			                    y1 + cAlto / 4);
		}
		//  tubo recipiente
		// sup. izquierda
		g.setColor(Color.lightGray);
		int x1 = orgX + 1;
		g.fillRect(x1, 0, cAncho / 2, orgY);
		//  liquido en el tubo
		g.setColor(Color.red);
		x1 += cAncho / 2;
		int y1 = orgY - (int)(h * escala * 1000);
		// The column is iRadio + 1 pixels wide, so a larger radius draws a wider column.
		g.fillRect(x1, y1, iRadio + 1, orgY - y1);
		// sup. derecha
		x1 += iRadio + 1;
		g.setColor(Color.lightGray);
		g.fillRect(x1, 0, cAncho / 2, orgY);
		g.setColor(Color.black);
		x1 += cAncho / 2;
		g.drawLine(x1, orgY, x1, 0);
		//  Max. altura teorica
		g.drawString("Máxima altura:", wAncho - 15 * cAncho, cAlto);
		double maxh = m / n;
		// maxh is in metres: 0.1486 m gives round(1485.7) = 1486, shown as 148.6 mm.
		String texto = String.valueOf(Math.round(maxh * 10000) / 10.0);
		g.drawString(texto + " mm", wAncho - 15 * cAncho, 2 * cAlto);
	} //Fin del método

	//  Metodos de la superclase Canvas......................................
	public void paint(Graphics g)
	{
		// The scales are computed only here, and update reuses those from the last paint.
		origenEscalas(g);
		dispositivo(g);
		grafica(g);
	} //Fin del método


	//  para metodo draw sin parpadeos
	public void update(Graphics g)
	{
		Dimension d = this.getSize();
		// Rebuild the buffer on first use or after a resize. The null test comes first, so dim is
		// never read before it is set.
		if ( (gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
			dim = d;
			imag = this.createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		}
		// Overriding update skips the background clear, so the buffer is cleared by hand.
		gBuffer.setColor(this.getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		dispositivo(gBuffer);
		grafica(gBuffer);
		g.drawImage(imag, 0, 0, null);
	} //Fin del método
} //Fin del objeto MiCanvas
