// Stand-in for the host IDE's offline database: what SXMLGenerator and SXMLReader share.
package oracle.javatools.db.ora.sxml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.FKConstraint;

/**
 * The mappings and fragment generators of each type, in the order they were added.
 */
public abstract class SXMLMapper {

    /**
     * The types that an SXML document can hold.
     */
    static final List<String> TYPES = Arrays.asList("TABLE", "VIEW", "MATERIALIZED VIEW", "TRIGGER");

    final List<Mapping> m_mappings = new ArrayList<Mapping>();
    private final List<String> m_generatorTypes = new ArrayList<String>();
    private final List<Class<? extends SXMLFragmentGenerator>> m_generators =
        new ArrayList<Class<? extends SXMLFragmentGenerator>>();

    /**
     * Maps the element at elementPath under the object's element to the property of
     * propertyPath ("properties/X" is property X), through the converter where one is given.
     */
    public void addMapping(String type, String elementPath, String propertyPath,
                           SXMLValueConverter converter) {
        m_mappings.add(new Mapping(type, elementPath, propertyPath, converter));
    }

    public void addGenerator(String type, Class<? extends SXMLFragmentGenerator> generator) {
        m_generatorTypes.add(type);
        m_generators.add(generator);
    }

    /**
     * A new instance of each fragment generator of the type.
     */
    List<SXMLFragmentGenerator> generators(String type) {
        List<SXMLFragmentGenerator> generators = new ArrayList<SXMLFragmentGenerator>();
        for (int i = 0; i < m_generators.size(); i++) {
            if (m_generatorTypes.get(i).equals(type)) {
                try {
                    generators.add(m_generators.get(i).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make " + m_generators.get(i), e);
                }
            }
        }
        return generators;
    }

    /**
     * The element name of an object's type: spaces as '_', FOREIGN_KEY_CONSTRAINT for a foreign key.
     */
    static String elementName(DBObject obj) {
        return (obj instanceof FKConstraint) ? "FOREIGN_KEY_CONSTRAINT" : obj.getType().replace(' ', '_');
    }

    static class Mapping {

        final String type;
        final String elementPath;
        final String property;
        final SXMLValueConverter converter;

        Mapping(String type, String elementPath, String propertyPath, SXMLValueConverter converter) {
            this.type = type;
            this.elementPath = elementPath;
            this.property = propertyPath.substring(propertyPath.lastIndexOf('/') + 1);
            this.converter = converter;
        }
    }
}
