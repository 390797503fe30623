package unnamed;

/**
 * The text of several lines (MultiLineLabel) under the name its callers use.
 */
public class ZeroGMultiLineLabel extends MultiLineLabel
{
}
