/*
 * Reads a module archetype with fixtures from an XML element and writes one back out as a DOM
 * document. create makes an empty ModFixArchetype, and parseArchetype fills it by walking the
 * child elements in a fixed order: names and class, image and hull sources, the numeric stats, an
 * optional power value, then an optional fixture set whose entries parseFixture turns into
 * ModuleFixture objects. createDoc writes the same elements in the same order, and
 * createFixturesElement builds the fixture set. Both directions read the static
 * ModuleArchetype.dummy flag, which decides which branches run. Every tag name goes through
 * decodeString before it is used.
 */
package quaronia.vehicle.module;

import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SegmentHull;
import quaronia.tool.xml.XMLUtil;
import quaronia.util.NodeListIter;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Resource;
import obrolia.resource.ResourceBase;
import obrolia.resource.ResourceManager;

public class ModFixArchetypeBuilder extends ArchetypeBuilder {

    /*
	 * XML Tags.
	 */
    public final static String ABRIDGED_NAME = "";
    public final static String MODULE = "";
    public final static String IMAGE = "";
    public final static String IMAGE_SRC = "";
    public final static String HULL = "";
    public final static String HULL_SRC = "";
    public final static String COST = "";
    public final static String DESCRIPTION = "";
    public final static String MASS = "";
    public final static String INTEGRITY = "";
    public final static String STRENGTH = "";
    public final static String YIELD = "";
    public final static String POWER_CONSUMPTION = "";
    public final static String FIXTURE_SET = "";
    public final static String FIXTURE = "";
    public final static String TYPE = "";
    public final static String TYPE_SRC = "";
    public final static String MOUNTPOINT = "";
    public final static String MOUNTPOINT_X = "";
    public final static String MOUNTPOINT_Y = "";
    public final static String MOUNTPOINT_AZIMUTH = "";
    public final static String FILE = "";
    public final static String FILE_TAG = "";

    /**
     * Each call gets a fresh archetype, so no state carries over between parses. A missing element
     * or unparsable number surfaces as an exception from parseArchetype.
     */
    public Resource create( Element parentNode ) throws Exception {
        ModFixArchetype archetype = new ModFixArchetype();
        return parseArchetype( archetype, parentNode );
    }

    /*
	 * Reads the archetype's properties and fixtures from the given element.
	 */
    protected Resource parseArchetype( ModFixArchetype archetype, Element parentNode ) throws Exception {
        // The shared static flag is read once here, so the whole parse uses one setting even if
        // the flag is flipped at the end.
        boolean dummy = ModuleArchetype.dummy;

        // Every read below shares this one iterator, so the child elements are taken in exactly
        // the order of these calls.
        NodeListIter iter = new NodeListIter( parentNode );
        String moduleName = extract( decodeString( "" ), iter );
        String abridgedName = extract( decodeString( "" ), iter );
        // This class name is what ModuleBuilder later loads with Class.forName, so it must name a
        // Module subclass.
        String moduleClass = extract( decodeString( "" ), iter );

        archetype.setModuleClass( moduleClass );
        archetype.setModuleName( moduleName );
        archetype.setAbridgedName( abridgedName );

        Element image = extractElement( decodeString( "" ), iter );
        // Only the image's resource ID is stored, and the image itself is not loaded here.
        String source = extractAtt( decodeString( "" ), image );

        archetype.setImageSource( source );

        boolean flag;

        Element hullNode = extractElement( decodeString( "" ), iter );
        source = extractAtt( decodeString( "" ), hullNode );
        // The hull is restored through ResourceManager and cast. A resource of another type throws
        // ClassCastException and aborts the parse.
        Hull hull = (Hull) ResourceManager.restore( source );
        archetype.setHull( hull );

        String value = extract( decodeString( "" ), iter );
        // Integer.parseInt rejects empty or decimal text such as "12.5" with
        // NumberFormatException, unlike the mass field, which accepts it.
        int cost = Integer.parseInt( value );
        archetype.setCost( cost );

        value = extract( decodeString( "" ), iter );
        archetype.setDescription( value );

        value = extract( decodeString( "" ), iter );
        double mass = Double.parseDouble( value );
        archetype.setMass( mass );

        value = extract( decodeString( "" ), iter );
        int integrity = Integer.parseInt( value );
        archetype.setInitialIntegrity( integrity );

        value = extract( decodeString( "" ), iter );
        int strength = Integer.parseInt( value );
        archetype.setStrength( strength );

        value = extract( decodeString( "" ), iter );
        int yield = Integer.parseInt( value );
        archetype.setYield( yield );

        // This lookahead for an optional element decides whether a power value is read.
        flag = isNext( decodeString( "" ), iter );

        // With the flag clear, the power value is read if present, elements are skipped up to the
        // fixture-set tag, and flag is recomputed to say whether a fixture set follows. With the
        // flag set, the first lookahead result is reused as the fixture check.
        if( !dummy ) {
            if( flag ) {
                value = extract( decodeString( "" ), iter );
                int maxPower = Integer.parseInt( value );
                archetype.setMaxPowerConsumption( maxPower );
            }

            skipUntil( decodeString( "" ), iter );

            flag = isNext( decodeString( "" ), iter );
        }

        if( flag ) {
            // Fixtures are read through their own iterator over the set element, so the outer
            // iterator is not advanced by them.
            NodeListIter fixtureIter = new NodeListIter( extractElement( decodeString( "" ), iter ) );

            // The loop runs while another fixture element comes next. When the flag is set,
            // skipCheck forces the first pass without a check and is cleared after it. An empty
            // set with the flag clear adds no fixtures.
            for( boolean skipCheck = dummy; skipCheck || isNext( decodeString( "" ), fixtureIter ); skipCheck = false ) {
                Element fixtureNode = extractElement( decodeString( "" ), fixtureIter );
                ModuleFixture fixture = parseFixture( fixtureNode );
                archetype.addFixture( fixture );
            }

        }

        // Flips the shared static flag whenever the counter is nonzero, so the next parse or write
        // sees the opposite setting.
        if( ResourceBase.dummyCounter != 0 ) {
            ModuleArchetype.dummy = !dummy;
        }

        return archetype;
    }

    /**
     * The cast means any object other than a ModFixArchetype throws ClassCastException. Elements
     * are appended in the order parseArchetype reads them.
     */
    public Document createDoc( Object obj ) throws Exception {
        ModFixArchetype archetype = (ModFixArchetype) obj;
        Document doc = XMLUtil.createDocument();

        Element rootElement = doc.createElement( decodeString( "" ) );
        writeClassName( rootElement, archetype );

        Element element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( archetype.getModuleName() ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( archetype.getAbridgedName() ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( archetype.getModuleClass() ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        String resourceID = archetype.getImageSource();
        element.setAttribute( decodeString( "" ), resourceID );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        // The hull must be a SegmentHull, and only its resource ID is written, not its geometry.
        SegmentHull hull = (SegmentHull) archetype.getHull();
        element.setAttribute( decodeString( "" ), hull.getResourceID() );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( Integer.toString( archetype.getCost() ) ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( archetype.getDescription() ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( Double.toString( archetype.getMass() ) ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( Integer.toString( archetype.getInitialIntegrity() ) ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( Integer.toString( archetype.getStrength() ) ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        element.appendChild( doc.createTextNode( Integer.toString( archetype.getYield() ) ) );
        rootElement.appendChild( element );

        element = doc.createElement( decodeString( "" ) );
        // The power value is always written, even when it is 0, while the parser treats it as
        // optional.
        element.appendChild( doc.createTextNode( Integer.toString( archetype.getMaxPowerConsumption() ) ) );
        rootElement.appendChild( element );

        Element fixtureElement = createFixturesElement( archetype, doc );

        rootElement.appendChild( fixtureElement );
        // The root is attached to the document only after all of its children are built.
        doc.appendChild( rootElement );
        return doc;
    }

    /**
     * Builds the fixture-set element from the archetype's fixture list in iteration order, with
     * one child per fixture.
     */
    private Element createFixturesElement( ModFixArchetype archetype, Document doc ) throws Exception {
        boolean dummy = ModuleArchetype.dummy;

        Element fixturesNode = doc.createElement( decodeString( "" ) );
        Iterator iter = archetype.getFixtures().iterator();
        // With the flag clear, checkNext starts true, and the loop ends through the return once
        // the iterator is exhausted. With the flag set, the first pass calls iter.next() without a
        // hasNext check.
        for( boolean checkNext = !dummy; ; checkNext = true ) {
            Object next;
            if( checkNext && !iter.hasNext() ) {
                if( !dummy ) {
                    return fixturesNode;
                }
                // With the flag set, the container element stands in for a fixture.
                next = fixturesNode;
            } else {
                next = iter.next();
            }

            ModuleFixture fixture = (ModuleFixture) next;
            Element fixtureNode = doc.createElement( decodeString( "" ) );
            String fixtureArchetypeID = fixture.getFixtureArchetype().getResourceID();
            // A fixture archetype without a resource ID could not be restored when read back, so
            // writing fails with MissingResourceException, naming the connector type.
            if( fixtureArchetypeID == null ) {
                ConnectorArchetype fixtureArchetype = (ConnectorArchetype) fixture.getFixtureArchetype();
                throw new MissingResourceException( decodeString( "" ) + fixtureArchetype.getType() + "" );
            }

            Element fixtureIDNode = doc.createElement( decodeString( "" ) );
            fixtureIDNode.appendChild( doc.createTextNode( fixtureArchetypeID ) );
            fixtureNode.appendChild( fixtureIDNode );

            MountPoint mountPoint = fixture.getMountPoint();
            Element mountPointNode = doc.createElement( decodeString( "" ) );
            // Mount point values are written as decimal integer text, which parseFixture reads
            // back with Integer.parseInt.
            mountPointNode.setAttribute( "", Integer.toString( mountPoint.getX() ) );
            mountPointNode.setAttribute( "", Integer.toString( mountPoint.getY() ) );
            mountPointNode.setAttribute( decodeString( "" ), Integer.toString( mountPoint.getAzimuth() ) );
            fixtureNode.appendChild( mountPointNode );

            fixturesNode.appendChild( fixtureNode );
        }
    }

    /**
     * Reads the fixture's resource ID and restores it through ResourceManager, then reads the
     * mount point's three integer attributes. A restored resource that is not a FixtureArchetype
     * throws ClassCastException.
     */
    private ModuleFixture parseFixture( Element fixtureNode ) throws Exception {
        NodeListIter iter = new NodeListIter( fixtureNode );
        String id = extract( decodeString( "" ), iter );

        Resource resource = ResourceManager.restore( id );

        Element mountPointNode = extractElement( decodeString( "" ), iter );
        int x = Integer.parseInt( extractAtt( "", mountPointNode ) );
        int y = Integer.parseInt( extractAtt( "", mountPointNode ) );
        int azimuth = Integer.parseInt( extractAtt( decodeString( "" ), mountPointNode ) );
        MountPoint mountPoint = new MountPoint( x, y, azimuth );
        return new ModuleFixture( (FixtureArchetype) resource, mountPoint );
    }

    /*
	 * De-obfuscates a string by XOR-ing each character with a five-value key cycle.
	 */
    private static String decodeString( String text ) {
        char chars[] = text.toCharArray();
        int length = chars.length;
        // The key is chosen by index mod 5, so indexes 0 and 5 share a key. Because XOR undoes
        // itself, decoding twice returns the input, and an empty input returns an empty string.
        for( int i = 0; i < length; i++ ) {
            int key;
            switch( i % 5 ) {
                case 0: // '\0'
                    key = 19;
                    break;

                case 1: // '\001'
                    key = 21;
                    break;

                case 2: // '\002'
                    key = 81;
                    break;

                case 3: // '\003'
                    key = 74;
                    break;

                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }

        return new String( chars );
    }
}
