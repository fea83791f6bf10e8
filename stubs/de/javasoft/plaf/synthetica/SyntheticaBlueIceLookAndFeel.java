package de.javasoft.plaf.synthetica;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the commercial look and feel that Main sets, which no registry serves. It is the
 * JDK's plain Metal look and feel under the name Main asks for.
 */
public class SyntheticaBlueIceLookAndFeel extends MetalLookAndFeel {
}
