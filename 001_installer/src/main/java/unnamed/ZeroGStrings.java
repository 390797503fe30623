package unnamed;

/**
 * The installer's strings (LocaleStrings) under the name its callers use.
 */
public class ZeroGStrings extends LocaleStrings
{
}
