package unnamed;

/**
 * Work a piece does before the install starts, such as loading what its panel shows.
 */
public interface PreflightTask
{
    public void preflight();
}
