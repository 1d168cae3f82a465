/*
 * A width and height pair held as doubles. Two of its formats truncate both values toward zero
 * before integer formatting; toString keeps two decimals.
 */
package app.ui;

public class GridSize
	{
	@SuppressWarnings("WeakerAccess")
	public GridSize(double width, double height)
		{
		super();
		
		this.width = width;
		this.height = height;
		}
	
	public String formatPadded()
		{
		final int intWidth = (int) this.width;
		final int intHeight = (int) this.height;

		// Example: 12.9 by 7.2 becomes "0012x0007"; values with more than four digits are not cut.
		return (String.format("%04dx%04d", intWidth, intHeight));
		}
	
	public String formatWith(String format)
		{
		final int intWidth = (int) this.width;
		final int intHeight = (int) this.height;

		// The format must take two int arguments, width first.
		return (String.format(format, intWidth, intHeight));
		}
	
	@Override
	public String toString()
		{
		// Example: 3.14159 by 2 gives "3.14x2.00".
		return (String.format("%4.2fx%4.2f", this.width, this.height));
		}
	
	public double width;
	public double height;
	}
