// Android glue for plain Maven; gmavenplus runs it in phase initialize (dependencies already resolved).
import java.util.zip.*
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.*
import org.objectweb.asm.commons.*

def props = project.properties
File target = new File(project.build.directory)
File manifest = new File(project.basedir, props['android.manifest'])
File appRes = new File(project.basedir, props['android.res'])
File assets = new File(project.basedir, 'src/main/assets')
String appPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]

def unzip = { File zip, File dest -> new ZipFile(zip).withCloseable { zf ->
    zf.entries().findAll { !it.directory }.each { e ->
        File f = new File(dest, e.name); f.parentFile.mkdirs(); f.bytes = zf.getInputStream(e).bytes } } }
def copyZip = { File from, File to, Closure edit -> // edit(name, bytes): new bytes, or null to drop the entry
    to.parentFile.mkdirs()
    new ZipOutputStream(to.newOutputStream()).withCloseable { zos -> new ZipFile(from).withCloseable { zf ->
        zf.entries().findAll { !it.directory }.each { e ->
            byte[] b = edit(e.name, zf.getInputStream(e).bytes)
            if (b != null) { zos.putNextEntry(new ZipEntry(e.name)); zos.write(b); zos.closeEntry() } } } } }
// kotlinc 1.7 crashes (InvalidProtocolBufferException) on .kotlin_module files of Kotlin >= 2.0:
// such a jar is replaced on the class path by a copy without them.
def kotlin2 = { String n, byte[] b -> n.endsWith('.kotlin_module') &&
    new DataInputStream(new ByteArrayInputStream(b)).with { readInt() > 0 && readInt() >= 2 } }
def forKotlin17 = { File jar, File copy ->
    boolean bad = new ZipFile(jar).withCloseable { zf -> zf.entries().any {
        it.name.endsWith('.kotlin_module') && kotlin2(it.name, zf.getInputStream(it).bytes) } }
    if (!bad) return jar
    if (!copy.exists()) { copyZip(jar, copy) { n, b -> kotlin2(n, b) ? null : b }; log.info("Kotlin 2 metadata dropped: $copy") }
    copy }
def onClasspath = { String type -> def h = new DefaultArtifactHandler(type); h.addedToClasspath = true; h.language = 'java'; h }

// 1. each resolved AAR: unpack to target/aar/, then point the artifact at its classes.jar
List<File> libRes = []; Set<String> libPkgs = []; List libJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(target, "aar/${a.groupId}/${a.artifactId}-${a.baseVersion}")
    if (!new File(dir, '.unpacked').exists()) {
        dir.deleteDir(); unzip(a.file, dir)
        // aapt v1 rejects a format on a framework attribute (constraintlayout 2: <attr format="float" name="android:alpha"/>)
        File res = new File(dir, 'res')
        if (res.isDirectory()) res.eachFileRecurse { f -> if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
            f.text = f.text.replaceAll(/<attr\b[^>]*>/) { t -> t.contains('name="android:') ? t.replaceAll(/\s+format="[^"]*"/, '') : t } }
        new File(dir, '.unpacked').text = a.file.path
    }
    a.file = forKotlin17(new File(dir, 'classes.jar'), new File(dir, 'classes-k17.jar'))
    a.artifactHandler = onClasspath('aar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-${j.name}", a.version, a.scope, 'jar', null, onClasspath('jar'))
        x.file = j; libJars << x }
    File res = new File(dir, 'res'), rTxt = new File(dir, 'R.txt')
    if (res.list()) libRes << res
    if (rTxt.length() > 0) libPkgs << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}
project.artifacts.addAll(libJars)
project.artifacts.findAll { it.type != 'aar' && it.artifactHandler.addedToClasspath && it.file?.name?.endsWith('.jar') }
    .each { a -> a.file = forKotlin17(a.file, new File(target, "kotlin-compat/${a.file.name}")) }

// 2. aapt: R.java for the app and every library package + the resource APK Robolectric loads
File rDir = new File(target, 'generated-sources/r'), apk = new File(target, 'android/resources.ap_')
rDir.deleteDir(); rDir.mkdirs(); apk.parentFile.mkdirs()
List cmd = [props['android.aapt'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
            '-I', props['android.frameworkRes'], '-J', rDir, '-F', apk, '-S', appRes]
libRes.each { cmd += ['-S', it] }            // first -S wins: the app overrides its libraries
if (assets.isDirectory()) cmd += ['-A', assets]
libPkgs.remove(appPkg)
if (libPkgs) cmd += ['--extra-packages', libPkgs.join(':')]
def proc = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
String out = proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$out")
project.addCompileSourceRoot(rDir.path)
log.info("aapt: R for $appPkg + ${libPkgs.size()} library packages, ${libRes.size()} library res dirs")

// 3. Robolectric's build-system configuration
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=$appPkg\n"

// 4. Kotlin Android Extensions is built for kotlin-compiler-embeddable (IntelliJ classes relocated to
//    org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin runs the unshaded kotlin-compiler: undo it.
File kae = new File(target, 'kotlin-plugins/kotlin-android-extensions.jar')
if (!kae.exists()) {
    def unshade = new Remapper() { String map(String n) { n.startsWith('org/jetbrains/kotlin/com/intellij/') ? n.substring(21) : n } }
    File embeddable = pluginArtifacts.find { it.artifactId == 'kotlin-android-extensions' }.file
    copyZip(embeddable, kae) { n, b -> if (!n.endsWith('.class')) return b
        def w = new ClassWriter(0); new ClassReader(b).accept(new ClassRemapper(w, unshade), 0); w.toByteArray() }
}

// 5. Sources: src/main/java (less the files in android.excluded) and the library stand-ins in stubs/
//    are mirrored as links into target/sources, which becomes the one main source root;
//    the backend stand-in stubs/server is compiled with the tests.
File srcJava = new File(project.basedir, 'src/main/java'), stubs = new File(project.basedir, 'stubs')
File server = new File(stubs, 'server'), mirror = new File(target, 'sources')
def user = session.userProperties   // -Dandroid.excluded= compiles the whole tree
List<String> excluded = ((user.containsKey('android.excluded') ? user['android.excluded'] : props['android.excluded']) ?: '')
        .readLines()*.trim().findAll { it }
mirror.deleteDir(); mirror.mkdirs()
def link = { File root, File f ->
    String rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (excluded.any { rel == it || rel.startsWith(it + '/') }) return
    File to = new File(mirror, rel); to.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(to.toPath(), f.toPath().toAbsolutePath()) }
srcJava.eachFileRecurse(groovy.io.FileType.FILES) { link(srcJava, it) }
if (stubs.isDirectory()) stubs.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.path.startsWith(server.path + File.separator) && f.name ==~ /.*\.(java|kt)/) link(stubs, f) }
project.compileSourceRoots.remove(srcJava.path)
project.addCompileSourceRoot(mirror.path)
if (server.isDirectory()) project.addTestCompileSourceRoot(server.path)
