/*
 * Each new instance records itself in the static cache, replacing any earlier one.
 */
package app.dialog;

/**
 * Shared defaults of the dialog builders; GridViewBuilder makes the one instance on first use.
 */
public class Defaults
    {
    public static Defaults cache;

    public Defaults()
        {
        Defaults.cache = this;
        }
    }
