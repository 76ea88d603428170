// Android build steps Maven lacks: puts each AAR's classes on the class path, links the app's and
// the libraries' resources with Debian's aapt into R sources and a resource package, and tells
// Robolectric where that package and the manifest are.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def ant = new AntBuilder()
def aarDir = new File(target, 'aar')
def libs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.dependencyTrail.size() }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) ant.unzip(src: a.file, dest: dir)
    def classes = new File(dir, 'classes.jar')
    def jars = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (jars) {
        def merged = new File(dir, 'merged.jar')
        if (!merged.exists()) ant.jar(destfile: merged) {
            ([classes] + jars).findAll { it.exists() }.each { zipfileset(src: it) }
        }
        classes = merged
    }
    if (!classes.exists()) ant.jar(destfile: classes, whenmanifestonly: 'create')
    a.file = classes
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    def pkg = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    libs << [res: new File(dir, 'res'), pkg: pkg]
}

// aapt v1 refuses some newer resource syntax; a staged copy of each res folder is rewritten.
def stage = { File from, File to ->
    ant.delete(dir: to)
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = from.toPath().relativize(f.toPath()).toString().replaceFirst('^navigation', 'xml')
        def out = new File(to, rel)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def text = f.getText('UTF-8').replace('@navigation/', '@xml/')
        if (rel.startsWith('values')) {
            text = text.replaceAll(/<id name=/, '<item type="id" name=')
                .replaceAll(/(<attr name="android:[^"]*")\s+format="[^"]*"/, '$1')
                .replaceAll(/<attr format="[^"]*"\s+(name="android:)/, '<attr $1')
                .replaceAll(/<dimen name="([^"]*)">([0-9.]+)%<\/dimen>/, '<item name="$1" type="fraction">$2%</item>')
        } else {
            text = text.replaceAll(/"@id\//, '"@+id/')
        }
        out.setText(text, 'UTF-8')
    }
}
def staged = new File(target, 'res')
def resDirs = []
stage(new File(base, 'src/main/res'), new File(staged, 'app'))
resDirs << new File(staged, 'app')
libs.eachWithIndex { l, i ->
    if (l.res.exists()) stage(l.res, new File(staged, "lib$i"))
    if (new File(staged, "lib$i").exists()) resDirs << new File(staged, "lib$i")
}
def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path, '-F', apk.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', libs*.pkg.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")

project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\n" +
        "android_custom_package=com.welvora.fileconverterpro\n"
