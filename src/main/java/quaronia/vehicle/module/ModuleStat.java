package quaronia.vehicle.module;

/**
 * One line of a module archetype's statistics: a name, its value and,
 * where it has them, the units of the value.
 */
public class ModuleStat {

    private String name;
    private String value;
    private String units;

    public ModuleStat( String name, String value ) {
        this( name, value, "" );
    }

    public ModuleStat( String name, String value, String units ) {
        this.name = name;
        this.value = value;
        this.units = units;
    }
}
